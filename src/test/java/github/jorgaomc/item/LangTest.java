package github.jorgaomc.item;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import github.jorgaomc.TestGame;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** en_us.json gives every tooltip line of the mod's items a text that shows all its arguments. */
class LangTest {
    @Test
    void everyTooltipLineHasEnglishText() {
        new TestGame();
        JsonObject lang = JsonParser.parseReader(new InputStreamReader(LangTest.class.getResourceAsStream(
                "/assets/legendarymonuments/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        int lines = 0;
        for (class_2960 id : class_7923.field_41178.method_10235()) {
            if (!id.method_12836().equals("legendarymonuments")) {
                continue;
            }
            class_1792 item = class_7923.field_41178.method_10223(id);
            List<class_2561> tooltip = new ArrayList<>();
            item.method_7851(new class_1799(item), class_1792.class_9635.DEFAULT, tooltip, class_1836.field_41070);
            for (class_2561 line : tooltip) {
                class_5250 text = (class_5250) line;
                if (text.getTranslationKey().startsWith("attribute.name.")) {
                    continue; // the game's own
                }
                assertTrue(lang.has(text.getTranslationKey()), text.getTranslationKey());
                String shown = String.format(lang.get(text.getTranslationKey()).getAsString(), text.getArgs());
                for (Object arg : text.getArgs()) {
                    assertTrue(shown.contains(String.valueOf(arg)), shown);
                }
                lines++;
            }
        }
        assertEquals(31, lines);
    }
}
