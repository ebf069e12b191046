// Stand-in for PickerView's OptionsPickerView (not served by any registry): a bottom dialog of up to three linked NumberPickers that hands the picked indexes to the caller's listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Options show getPickerViewText() when they are IPickerViewData, else toString(). options2.get(i)
 * lists the second-level options under first-level option i, options3.get(i).get(j) the third-level
 * ones under both; a null level is not shown and reports index 0. A level with no options shows one
 * empty row.
 */
public class OptionsPickerView {

    private final Builder builder;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /** Sets the options of the three levels. */
    public void a(List<?> options1, List<? extends List<?>> options2,
                  List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    /** Shows the picker; OK reports the picked indexes and closes it, cancel only closes it. */
    public void e() {
        Context context = builder.context;
        // The picker is shown in a Dialog here, unlike PickerView, which by default adds its view
        // to the activity's decor view.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton(context, "取消");
        final TextView submit = barButton(context, "确定");
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar);

        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(wheels);
        final NumberPicker picker1 = wheel(context, wheels);
        final NumberPicker picker2 = wheel(context, wheels);
        final NumberPicker picker3 = wheel(context, wheels);
        picker2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        picker3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        fill(picker1, options1);
        fill(picker2, level2(0));
        fill(picker3, level3(0, 0));
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(picker2, level2(newVal));
                fill(picker3, level3(newVal, 0));
            }
        });
        picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(picker3, level3(picker1.getValue(), newVal));
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (builder.listener != null) {
                    builder.listener.a(picker1.getValue(), picker2.getValue(), picker3.getValue(), submit);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private List<?> level2(int index1) {
        return options2 == null || index1 >= options2.size() ? null : options2.get(index1);
    }

    private List<?> level3(int index1, int index2) {
        if (options3 == null || index1 >= options3.size() || options3.get(index1) == null
                || index2 >= options3.get(index1).size()) {
            return null;
        }
        return options3.get(index1).get(index2);
    }

    private TextView barButton(Context context, String text) {
        TextView button = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextColor(builder.titleColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        return button;
    }

    private NumberPicker wheel(Context context, LinearLayout wheels) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setTextColor(builder.textColorCenter);
        picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentSize,
                context.getResources().getDisplayMetrics()));
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static void fill(NumberPicker picker, List<?> options) {
        int count = options == null ? 0 : options.size();
        String[] labels = new String[Math.max(count, 1)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            Object option = options.get(i);
            labels[i] = option instanceof IPickerViewData ? ((IPickerViewData) option).getPickerViewText()
                    : String.valueOf(option);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    public interface OnOptionsSelectListener {

        /** The picked index of each level; v is the OK button. */
        void a(int options1, int options2, int options3, View v);
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private int textColorCenter = 0xFF333333;
        private int dividerColor = 0xFFD1D1D1;
        private int titleColor = 0xFF333333;
        private int bgColor = 0xFFFFFFFF;
        private int titleSize = 15;
        private int contentSize = 17;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Colour of the options; a NumberPicker draws them all in it. */
        public Builder a(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /**
         * Colour of the options off the selection line. A NumberPicker draws all options in one
         * colour, a(int), so this one has no effect.
         */
        public Builder b(int textColorOut) {
            return this;
        }

        /** Background colour of the picker. */
        public Builder c(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        /** Text size (sp) of the cancel and OK buttons. */
        public Builder d(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        /** Text size (sp) of the options. */
        public Builder e(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /** Colour of the line between the buttons and the options. */
        public Builder f(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** Text colour of the cancel and OK buttons. */
        public Builder g(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /** Spacing between option rows; a NumberPicker spaces its rows itself, so this has no effect. */
        public Builder a(float lineSpacingMultiplier) {
            return this;
        }

        public OptionsPickerView a() {
            return new OptionsPickerView(this);
        }
    }
}
