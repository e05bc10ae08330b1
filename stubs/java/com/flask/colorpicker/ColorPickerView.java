package com.flask.colorpicker;

/**
 * Stand-in for the colour picker library's view (com.flask.colorpicker is not served here). The
 * replacement dialog draws no wheel; only the wheel type names the app passes are kept.
 */
public class ColorPickerView {
    /**
     * The library's ColorPickerView is a View. This one is not, so it cannot go in a layout.
     */
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
