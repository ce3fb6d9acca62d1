package com.valdevel.form_builder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Lays a transparent layout over the map so touches on the map are not taken by the enclosing
 * scroll view.
 */
public class CustomSupportMapFragment extends SupportMapFragment {
    /**
     * Must be set before the first touch, or dispatchTouchEvent fails; WidgetBuilder sets it to
     * the screen's scroll view.
     */
    public MapScrollHost scrollHost;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapFragmentView = super.onCreateView(inflater, container, savedInstanceState);
        Context context = getContext();
        if (context == null) {
            if (container != null) {
                context = container.getContext();
            } else {
                context = getActivity();
            }
        }

        // Without a context the map view is returned with no overlay.
        if (context != null) {
            try {
                // Buat layout kustom dalam kode
                TouchInterceptLayout customLayout = new TouchInterceptLayout(context);
                customLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

                // Tambahkan layout kustom ke dalam wadah peta
                ((ViewGroup) mapFragmentView).addView(customLayout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mapFragmentView;
    }

    /** Gives the scroll view that holds the map; null when the screen has none. */
    public interface MapScrollHost {
        ViewGroup getScrollView();
    }

    public final class TouchInterceptLayout extends FrameLayout {

        public TouchInterceptLayout(Context context) {
            super(context);
        }

        @Override
        public final boolean dispatchTouchEvent(MotionEvent ev) {
            final int action = ev.getAction();

            // Cegah scroll view induk mencegat sentuhan saat peta disentuh
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                WidgetBuilder.Companion w = WidgetBuilder.Companion;
                ViewGroup scrollView = scrollHost.getScrollView();
                if (scrollView != null) {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
    }
}
