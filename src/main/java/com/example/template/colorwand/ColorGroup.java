/*
 * Seven colour buckets: three single channels, three channel pairs, and grayscale.
 */
package com.example.template.colorwand;

public enum ColorGroup {
    RED,
    GREEN,
    BLUE,
    RED_GREEN,
    RED_BLUE,
    BLUE_GREEN,
    GRAYSCALE
}
