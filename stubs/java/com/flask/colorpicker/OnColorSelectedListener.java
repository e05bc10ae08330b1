package com.flask.colorpicker;

/**
 * Stand-in for the colour picker library's listener (com.flask.colorpicker is not served here):
 * told of each colour the user enters.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
