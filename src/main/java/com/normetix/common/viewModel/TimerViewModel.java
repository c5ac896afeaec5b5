package com.normetix.common.viewModel;

/**
 * A duration as two-digit hours, minutes and seconds, e.g. "01", "02", "05".
 */
public class TimerViewModel {
    public String hour = "00";
    public String minute = "00";
    public String second = "00";

    @Override
    public String toString() {
        return hour + ":" + minute + ":" + second;
    }
}
