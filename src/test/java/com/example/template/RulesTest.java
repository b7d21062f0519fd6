/*
 * Calls the static rules directly, without starting the host. classifyRgb turns one packed
 * 0xRRGGBB colour into one group. classifySamples turns an array of such colours, with an optional
 * flag, into a set of groups. mergeRuntimeAndDefault chooses between two group sets.
 * ColorGroupJsonLoader.load reads an id-to-groups map from a JSON stream.
 */
package com.example.template;

import static com.example.template.colorwand.ColorGroup.BLUE;
import static com.example.template.colorwand.ColorGroup.BLUE_GREEN;
import static com.example.template.colorwand.ColorGroup.GRAYSCALE;
import static com.example.template.colorwand.ColorGroup.GREEN;
import static com.example.template.colorwand.ColorGroup.RED;
import static com.example.template.colorwand.ColorGroup.RED_BLUE;
import static com.example.template.colorwand.ColorGroup.RED_GREEN;
import static com.example.template.colorwand.ColorClassifier.classifyRgb;
import static com.example.template.colorwand.HsvSamplingClassifier.classifySamples;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.Map;

import com.example.template.colorwand.ColorGroup;
import com.example.template.colorwand.ColorGroupJsonLoader;
import com.example.template.colorwand.ColorGroupRegistry;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;

/** The colour rules, the merge and the JSON loader that the jobs rest on. */
class RulesTest {
    @Test
    void mapColourIsGrayWhenDarkOrPale() {
        // 0x180000 has red (24) as its only channel yet is gray, so darkness wins; 0xA09090 has
        // channels 160, 144 and 144 and is gray too.
        assertEquals(GRAYSCALE, classifyRgb(0x180000));
        assertEquals(GRAYSCALE, classifyRgb(0xA09090));
    }

    @Test
    void mapColourTakesItsDominantChannel() {
        // One channel at 0x99 or 0xCC above two at 0x33 names the group.
        assertEquals(RED, classifyRgb(0x993333));
        assertEquals(GREEN, classifyRgb(0x33CC33));
        assertEquals(BLUE, classifyRgb(0x3333CC));
    }

    @Test
    void mapColourMixesTwoChannelsOrFallsBackToGray() {
        // Two equal channels at 0xCC over one at 0x33 give the pair's group; 0xFFD9BF, with
        // channels 255, 217 and 191, gives GRAYSCALE instead of a mix.
        assertEquals(RED_GREEN, classifyRgb(0xCCCC33));
        assertEquals(RED_BLUE, classifyRgb(0xCC33CC));
        assertEquals(BLUE_GREEN, classifyRgb(0x33CCCC));
        assertEquals(GRAYSCALE, classifyRgb(0xFFD9BF));
    }

    @Test
    void samplesAddASecondGroupAtHalfTheWeight() {
        // Blue at a third of red's count stays out, while blue at half of it joins.
        int red = 0xCC2222, blue = 0x2222CC;
        assertEquals(EnumSet.of(RED), classifySamples(new int[] {red, red, red, blue}));
        assertEquals(EnumSet.of(RED, BLUE), classifySamples(new int[] {red, red, blue}));
    }

    @Test
    void grayOutweighsColourAndPlantsStayGreen() {
        int pale = 0xE0C8C8, darkRed = 0x661414;
        // Four pale pixels outweigh one dark red, so the result is gray alone.
        assertEquals(EnumSet.of(GRAYSCALE), classifySamples(new int[] {pale, pale, pale, pale, darkRed}));
        // With true, a gray sample gives GREEN, and a red one gives GREEN as well as RED.
        assertEquals(EnumSet.of(GREEN), classifySamples(new int[] {0x808080}, true));
        assertEquals(EnumSet.of(GREEN, RED), classifySamples(new int[] {0xCC2222}, true));
    }

    @Test
    void mergeKeepsAForcedDefaultThenTheLargerSetThenRuntimeThenDefault() {
        EnumSet<ColorGroup> red = EnumSet.of(RED), redBlue = EnumSet.of(RED, BLUE),
                blue = EnumSet.of(BLUE), greenBlue = EnumSet.of(GREEN, BLUE);
        // With true, the second set comes back though the first is larger. Without it, a two-group
        // set beats a one-group set on either side. For equal sizes, blue against red keeps the
        // first set, while redBlue against greenBlue yields the second.
        assertEquals(red, ColorGroupRegistry.mergeRuntimeAndDefault(redBlue, red, true));
        assertEquals(redBlue, ColorGroupRegistry.mergeRuntimeAndDefault(redBlue, red));
        assertEquals(redBlue, ColorGroupRegistry.mergeRuntimeAndDefault(red, redBlue));
        assertEquals(blue, ColorGroupRegistry.mergeRuntimeAndDefault(blue, red));
        assertEquals(greenBlue, ColorGroupRegistry.mergeRuntimeAndDefault(redBlue, greenBlue));
    }

    @Test
    void loaderSkipsWhatItCannotRead() {
        // A null stream and unparseable text both give an empty map instead of throwing.
        assertEquals(Map.of(), ColorGroupJsonLoader.load(null));
        assertEquals(Map.of(), ColorGroupJsonLoader.load(json("{not json")));
        // Only stone is kept: "Bad Id" is dropped, "blue" reads as BLUE, PINK and the nested array
        // are skipped, and dirt, with no known name left, has no entry.
        assertEquals(Map.of(new ResourceLocation("minecraft:stone"), EnumSet.of(BLUE, GREEN)), ColorGroupJsonLoader.load(
                json("{\"Bad Id\": [\"RED\"], \"minecraft:stone\": [\"blue\", \"PINK\", [\"RED\"], \"GREEN\"], \"minecraft:dirt\": [\"PINK\"]}")));
    }

    /**
     * Wraps the text as an in-memory UTF-8 stream for load.
     */
    private static InputStream json(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }
}
