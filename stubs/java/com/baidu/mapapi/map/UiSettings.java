// Stand-in for the Baidu map SDK's UiSettings: the map's gesture switches. The stand-in map has
// neither overlooking (3D tilt) nor rotation gestures, so turning them off changes nothing.
package com.baidu.mapapi.map;

public class UiSettings {

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
