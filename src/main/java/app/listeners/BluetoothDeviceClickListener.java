/*
 * Reacts to a tap on the list of found Bluetooth devices. The tapped entry's text is split into
 * lines and trailing empty lines are dropped. The second line is taken as the device's MAC
 * address. That address is stored under the BLUETOOTHMAC preference key, handed to the fragment as
 * its result, and then the fragment navigates back.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.prefs.PreferenceHelper;

import com.valdevel.component_bluetooth.SearchBluetoothFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;



/**
 * Handles Bluetooth device selection from the discovered devices list.
 * Parses the MAC address from the device entry and stores it as a preference.
 */
public final class BluetoothDeviceClickListener implements AdapterView.OnItemClickListener {

    /**
     * Supplies the tapped entry; each item must be a CharSequence, since onItemClick casts it.
     */
    public final ArrayAdapter adapter;
    public final SearchBluetoothFragment fragment;

    public BluetoothDeviceClickListener(ArrayAdapter adapter, SearchBluetoothFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchBluetoothFragment.BluetoothGuard bluetoothguard = SearchBluetoothFragment.BluetoothGuard;
        Object obj = adapter.getItem(position);
        CharSequence charsequence = (CharSequence) (obj);
        // Splits at every newline and keeps empty pieces; for example "P1\n00:11:22:33:44:55\n"
        // gives "P1", the address and an empty string.
        kotlin.text.Regex linesplitter = new kotlin.text.Regex("\n");
        Matcher matcher = linesplitter.toPattern().matcher(charsequence);
        if (matcher.find()) {
            ArrayList<String> arraylist = new ArrayList<String>(10);
            int i = 0;
            do {
                arraylist.add(charsequence.subSequence(i, matcher.start()).toString());
                i = matcher.end();
            } while (matcher.find());
            // The text after the last newline is always added, even when empty, so n newlines
            // yield n+1 pieces.
            arraylist.add(charsequence.subSequence(i, charsequence.length()).toString());
            obj = arraylist;
        } else {
            obj = Collections.singletonList(charsequence.toString());
        }
        // Drop trailing empty lines; nothing is left when every line is empty.
        Collection collection = null;
        if (!((Collection) (obj)).isEmpty()) {
            ListIterator<?> list = ((List<?>) obj).listIterator(((List<?>) obj).size());
            while (list.hasPrevious()) {
                CharSequence charsequence1 = (CharSequence) list.previous();
                if (charsequence1.length() != 0) {
                    // After previous(), nextIndex() is the index of the element just returned, so
                    // +1 keeps that last non-empty line inside the sublist.
                    collection = ((List) obj).subList(0, list.nextIndex() + 1);
                    break;
                }
            }
        }
        if (collection == null) {
            collection = Collections.emptyList();
        }
        // Index 1 is the second remaining line; with fewer than two lines this throws
        // ArrayIndexOutOfBoundsException.
        String mac = ((String[]) collection.toArray(new String[0]))[1];
        PreferenceHelper.putString2("BLUETOOTHMAC", mac);

        // The result is set before navigateBack, under the same key as the stored preference.
        fragment.setResult(mac, "BLUETOOTHMAC");
        fragment.navigateBack();
    }
}
