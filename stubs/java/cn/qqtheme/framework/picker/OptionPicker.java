// Stand-in for AndroidPicker's OptionPicker (cn.qqtheme.framework.picker): a dialog with one
// NumberPicker wheel over a fixed list of options and a submit button.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

public class OptionPicker extends WheelDialog {

    private final String[] options;
    private final NumberPicker wheel;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        this.options = options != null ? options.clone() : new String[0];
        wheel = addWheel();
        setItems(wheel, this.options, 0);
    }

    /** Selects the option at this index (clamped to the list). */
    public void setSelectedIndex(int index) {
        wheel.setValue(clamp(index, wheel.getMinValue(), wheel.getMaxValue()));
    }

    public int getSelectedIndex() {
        return wheel.getValue();
    }

    /** The selected option's text, or "" when there are no options. */
    public String getSelectedItem() {
        return options.length == 0 ? "" : options[wheel.getValue()];
    }
}
