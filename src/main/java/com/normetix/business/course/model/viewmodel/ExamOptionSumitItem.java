package com.normetix.business.course.model.viewmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * One question handed in: the chosen option ids.
 */
public class ExamOptionSumitItem {
    public int examId;
    public List<Integer> optionIdList = new ArrayList<>();
}
