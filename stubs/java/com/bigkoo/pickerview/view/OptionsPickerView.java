// Stand-in for Android-PickerView's OptionsPickerView: linked wheels, the second listing the items under the first's
// choice; submit reports the indexes picked.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private NumberPicker first;
    private NumberPicker second;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        wheels.removeAllViews();
        this.options2Items = options2Items;
        first = addWheel();
        fill(first, options1Items, 0);
        second = null;
        if (options2Items != null) {
            second = addWheel();
            fill(second, options2Items.isEmpty() ? null : options2Items.get(0), 0);
            first.setOnValueChangedListener((picker, oldVal, newVal) ->
                    fill(second, newVal < options2Items.size() ? options2Items.get(newVal) : null, second.getValue()));
        }
    }

    private void fill(NumberPicker wheel, List<T> items, int keep) {
        String[] shown = new String[items == null || items.isEmpty() ? 1 : items.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setWrapSelectorWheel(options.cyclic);
        wheel.setValue(Math.min(keep, shown.length - 1));
    }

    @Override
    protected void returnData() {
        if (options.optionsSelectListener != null) {
            // The view argument is always null here. The library passes the view that was given to
            // show(View).
            options.optionsSelectListener.onOptionsSelect(first == null ? 0 : first.getValue(),
                    second == null ? 0 : second.getValue(), 0, null);
        }
    }
}
