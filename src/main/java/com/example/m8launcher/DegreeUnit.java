package com.example.m8launcher;

/**
 * Temperature unit choice; reordering the constants changes their ordinal values.
 */
public enum DegreeUnit {
    FAHRENHEIT, CELSIUS;
}
