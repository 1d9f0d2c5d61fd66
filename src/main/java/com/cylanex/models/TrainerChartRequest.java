package com.cylanex.models;

/**
 * Request body for the trainer dashboard: the year whose monthly graphs are wanted.
 */
public class TrainerChartRequest {
    private String year;

    public void setYear(String year) {
        this.year = year;
    }
}
