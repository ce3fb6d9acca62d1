/*
 * Answers a tap on the map's my-location button by asking MapCallback.canSelect about the element.
 * The boolean goes straight back to the map: true consumes the tap, and false lets the map move
 * the camera to the device location.
 */
package app.formbuilder.widget;

import com.valdevel.domain_form_builder.data.ElementDomainDao;
import com.valdevel.form_builder.WidgetBuilder;
import com.google.android.gms.maps.GoogleMap;

public final class MyLocationClickListener implements GoogleMap.OnMyLocationButtonClickListener {
    public final int action;
    public final WidgetBuilder.MapCallback callbacks;
    public final ElementDomainDao dao;

    public MyLocationClickListener(WidgetBuilder.MapCallback mapCallback, GoogleMap googleMap, ElementDomainDao elementDomainDao, int i) {
        this.action = i;
        this.callbacks = mapCallback;
        this.dao = elementDomainDao;
    }

    @Override
    public final boolean onMyLocationButtonClick() {
        int i = this.action;
        ElementDomainDao elementDomainDao = this.dao;
        WidgetBuilder.MapCallback mapCallback = this.callbacks;
        // Both branches make the same call, so the action value never changes the answer.
        switch (i) {
            case 0:
                return mapCallback.canSelect(elementDomainDao);
            default:
                return mapCallback.canSelect(elementDomainDao);
        }
    }
}
