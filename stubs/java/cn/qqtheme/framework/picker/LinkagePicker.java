// Stand-in for AndroidPicker's LinkagePicker (cn.qqtheme.framework.picker): a dialog with two
// (or three) linked NumberPicker wheels whose lists come from a DataProvider, and a submit button.
// Choosing a first-level entry reloads the second wheel, and so on.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class LinkagePicker extends WheelDialog {

    /** Supplies the names shown on each wheel; isOnlyTwo() hides the third wheel. */
    public abstract static class DataProvider {
        public abstract boolean isOnlyTwo();

        public abstract List<String> provideFirstData();

        public abstract List<String> provideSecondData(int firstIndex);

        public abstract List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    /** A selected entry of a wheel. */
    public static class Item {
        private final int index;
        private final String name;

        Item(int index, String name) {
            this.index = index;
            this.name = name;
        }

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private final DataProvider provider;
    private final NumberPicker firstWheel;
    private final NumberPicker secondWheel;
    private final NumberPicker thirdWheel;
    private List<String> secondData = Collections.emptyList();

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
        firstWheel = addWheel();
        secondWheel = addWheel();
        thirdWheel = addWheel();
        thirdWheel.setVisibility(provider.isOnlyTwo() ? View.GONE : View.VISIBLE);
        firstWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                select(newVal, 0, 0);
            }
        });
        secondWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                select(firstWheel.getValue(), newVal, 0);
            }
        });
        select(0, 0, 0);
    }

    /** Selects the first-level and second-level entries at these indices (clamped). */
    public void setSelectedIndex(int firstIndex, int secondIndex) {
        select(firstIndex, secondIndex, 0);
    }

    public int getSelectedFirstIndex() {
        return firstWheel.getValue();
    }

    public int getSelectedSecondIndex() {
        return secondWheel.getValue();
    }

    /** The selected second-level entry, or null when the first-level entry has none. */
    public Item getSelectedSecondItem() {
        int index = secondWheel.getValue();
        return index < secondData.size() ? new Item(index, secondData.get(index)) : null;
    }

    private void select(int firstIndex, int secondIndex, int thirdIndex) {
        List<String> firstData = orEmpty(provider.provideFirstData());
        setItems(firstWheel, toArray(firstData), firstIndex);
        int first = firstWheel.getValue();
        secondData = firstData.isEmpty() ? Collections.<String>emptyList()
                : orEmpty(provider.provideSecondData(first));
        setItems(secondWheel, toArray(secondData), secondIndex);
        if (!provider.isOnlyTwo()) {
            List<String> thirdData = secondData.isEmpty() ? Collections.<String>emptyList()
                    : orEmpty(provider.provideThirdData(first, secondWheel.getValue()));
            setItems(thirdWheel, toArray(thirdData), thirdIndex);
        }
    }

    private static List<String> orEmpty(List<String> list) {
        return list != null ? list : Collections.<String>emptyList();
    }

    private static String[] toArray(List<String> list) {
        String[] labels = new String[list.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(list.get(i));
        }
        return labels;
    }
}
