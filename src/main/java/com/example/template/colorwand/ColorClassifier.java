/*
 * Sorts an RGB colour into a ColorGroup bucket by its brightness, its saturation and the gaps
 * between its sorted channels. Colours too dark or too unsaturated are grayscale. Otherwise
 * ChannelOrder ranks the channels: a strong lead of the top channel picks that single colour, and
 * a strong lead of the top two over the third picks their pair. Anything else falls back to
 * GRAYSCALE.
 */
package com.example.template.colorwand;

public final class ColorClassifier {
    private ColorClassifier() {}

    /**
     * Only bits 0–23 are read, so alpha or any other high bits are ignored.
     */
    public static ColorGroup classifyRgb(int rgb) {
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;
        return classifyRgb(r, g, b);
    }

    public static ColorGroup classifyRgb(int r, int g, int b) {
        double rf = r / 255.0;
        double gf = g / 255.0;
        double bf = b / 255.0;

        double max = Math.max(rf, Math.max(gf, bf));
        double min = Math.min(rf, Math.min(gf, bf));
        double v = max;
        // Value below 0.10 counts as too dark to carry a hue, e.g. (20,0,0) has v = 20/255 ≈
        // 0.078.
        if (v < 0.10) return ColorGroup.GRAYSCALE;

        // HSV saturation; max is already at least 0.10 here, so the zero guard only protects the
        // formula.
        double s = (max <= 0.0) ? 0.0 : (max - min) / max;
        if (s < 0.20) return ColorGroup.GRAYSCALE;

        final double tMaxSecond = 0.20;
        final double tSecondThird = 0.15;

        ChannelOrder order = ChannelOrder.from(rf, gf, bf);
        double maxVal = order.firstValue;
        double midVal = order.secondValue;
        double minVal = order.thirdValue;

        // Dominant single channel: for (255,128,0) the gap is 1.0 − 0.502 = 0.498 > 0.20, giving
        // RED.
        if ((maxVal - midVal) > tMaxSecond) {
            switch (order.first) {
                case RED: return ColorGroup.RED;
                case GREEN: return ColorGroup.GREEN;
                case BLUE: return ColorGroup.BLUE;
                default: return ColorGroup.GRAYSCALE;
            }
        }

        // Two-channel mix: for (255,208,0) the top gap 1.0 − 0.816 = 0.184 is too small, but 0.816
        // − 0 > 0.15, so RED_GREEN.
        if ((midVal - minVal) > tSecondThird) {
            if ((order.first == Channel.RED && order.second == Channel.GREEN) ||
                (order.first == Channel.GREEN && order.second == Channel.RED)) {
                return ColorGroup.RED_GREEN;
            } else if ((order.first == Channel.RED && order.second == Channel.BLUE) ||
                       (order.first == Channel.BLUE && order.second == Channel.RED)) {
                return ColorGroup.RED_BLUE;
            } else if ((order.first == Channel.GREEN && order.second == Channel.BLUE) ||
                       (order.first == Channel.BLUE && order.second == Channel.GREEN)) {
                return ColorGroup.BLUE_GREEN;
            }
        }

        // Reached when neither gap is large enough, e.g. (200,150,130): s ≈ 0.35 but the gaps are
        // only 0.196 and 0.078.
        return ColorGroup.GRAYSCALE;
    }

    private enum Channel { RED, GREEN, BLUE }

    private static final class ChannelOrder {
        final Channel first;
        final Channel second;
        final Channel third;
        final double firstValue;
        final double secondValue;
        final double thirdValue;

        private ChannelOrder(Channel first, Channel second, Channel third, double firstValue, double secondValue, double thirdValue) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.firstValue = firstValue;
            this.secondValue = secondValue;
            this.thirdValue = thirdValue;
        }

        /**
         * Ties go to red first, then green, because each test uses >=; equal channels leave a gap
         * of zero.
         */
        static ChannelOrder from(double r, double g, double b) {
            if (r >= g && r >= b) {
                if (g >= b) return new ChannelOrder(Channel.RED, Channel.GREEN, Channel.BLUE, r, g, b);
                return new ChannelOrder(Channel.RED, Channel.BLUE, Channel.GREEN, r, b, g);
            } else if (g >= r && g >= b) {
                if (r >= b) return new ChannelOrder(Channel.GREEN, Channel.RED, Channel.BLUE, g, r, b);
                return new ChannelOrder(Channel.GREEN, Channel.BLUE, Channel.RED, g, b, r);
            } else {
                if (r >= g) return new ChannelOrder(Channel.BLUE, Channel.RED, Channel.GREEN, b, r, g);
                return new ChannelOrder(Channel.BLUE, Channel.GREEN, Channel.RED, b, g, r);
            }
        }
    }
}
