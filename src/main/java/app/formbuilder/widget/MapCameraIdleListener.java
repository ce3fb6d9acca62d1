/*
 * Forwards the map's camera-idle event to MapCallback.onMapElementReady, with the map and element
 * this listener was built with. Both branches of the action switch make the same call, so the
 * action value does not change the outcome.
 */
package app.formbuilder.widget;

import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.valdevel.form_builder.WidgetBuilder;
import com.google.android.gms.maps.GoogleMap;

public final class MapCameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final int action;
    public final WidgetBuilder.MapCallback callbacks;
    public final GoogleMap map;
    public final ElementDomainDao dao;

    /**
     * All four values are stored as given. A null callback only fails when the camera next goes
     * idle.
     */
    public MapCameraIdleListener(WidgetBuilder.MapCallback mapCallback, GoogleMap googleMap, ElementDomainDao elementDomainDao, int i) {
        this.action = i;
        this.callbacks = mapCallback;
        this.map = googleMap;
        this.dao = elementDomainDao;
    }

    @Override
    public final void onCameraIdle() {
        int i = this.action;
        ElementDomainDao elementDomainDao = this.dao;
        GoogleMap googleMap = this.map;
        WidgetBuilder.MapCallback mapCallback = this.callbacks;
        switch (i) {
            case 0:
                mapCallback.onMapElementReady(googleMap, elementDomainDao);
                break;
            default:
                mapCallback.onMapElementReady(googleMap, elementDomainDao);
                break;
        }
    }
}
