/*
 * Reads one Lottie stroke object from JSON into a ShapeStroke, matching each known key by its
 * index in NAMES and skipping any other key. Animated color, width, opacity and dash values are
 * read through AnimatableValueParser. The "d" array is walked item by item: its "o" entry becomes
 * the dash offset, and its "d" and "g" entries form the dash list. Missing opacity, cap and join
 * get defaults before the ShapeStroke is built.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ShapeStrokeParser {
  /**
   * The case numbers in parse follow this order, so changing the order here means renumbering the
   * switch.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d");
  public static final JsonReader.Options DASH_PATTERN_NAMES = JsonReader.Options.of("n", "v");

  public static ShapeStroke parse(JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    AnimatableFloatValue offset = null;
    AnimatableColorValue color = null;
    AnimatableFloatValue width = null;
    AnimatableIntegerValue opacity = null;
    ShapeStroke.LineCapType capType = null;
    ShapeStroke.LineJoinType joinType = null;
    float miterLimit = 0f;
    boolean hidden = false;

    List<AnimatableFloatValue> lineDashPattern = new ArrayList<>();

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          color = AnimatableValueParser.parseColor(reader, composition);
          break;
        case 2:
          width = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 3:
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case 4:
          // Cap codes are 1-based: code 1 gives the first LineCapType constant, and 0 or a code
          // that is too large throws ArrayIndexOutOfBoundsException; join codes below follow the
          // same rule.
          capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
          break;
        case 5:
          joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
          break;
        case 6:
          miterLimit = (float) reader.nextDouble();
          break;
        case 7:
          hidden = reader.nextBoolean();
          break;
        case 8:
          reader.beginArray();
          while (reader.hasNext()) {
            AnimatableFloatValue floatValue = null;
            String dashPatternName = null;
            reader.beginObject();
            while (reader.hasNext()) {
              switch (reader.selectName(DASH_PATTERN_NAMES)) {
                case 0:
                  dashPatternName = reader.nextString();
                  break;
                case 1:
                  floatValue = AnimatableValueParser.parseFloat(reader, composition);
                  break;
                // Unknown keys inside a dash item are skipped, both name and value.
                default:
                  reader.skipName();
                  reader.skipValue();
              }
            }
            reader.endObject();
            // A dash item without "n" leaves dashPatternName null, and a switch on a null String
            // throws NullPointerException.
            switch (dashPatternName) {
              case "o":
                offset = floatValue;
                break;
              case "d":
              case "g":
                // A single dash or gap entry is enough to mark the whole composition as using dash
                // patterns.
                composition.setHasDashPattern(true);
                lineDashPattern.add(floatValue);
                break;
            }
          }
          reader.endArray();
          if (lineDashPattern.size() == 1) {
            // If there is only 1 value then it is assumed to be equal parts on and off.
            lineDashPattern.add(lineDashPattern.get(0));
          }
          break;
        default:
          reader.skipValue();
      }
    }

    // Missing opacity becomes a constant 100 keyframe, a missing cap becomes BUTT and a missing
    // join MITER, while miterLimit stays 0 and offset and color may stay null.
    if (opacity == null) {
      opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
    }
    if (capType == null) {
      capType = ShapeStroke.LineCapType.BUTT;
    }
    if (joinType == null) {
      joinType = ShapeStroke.LineJoinType.MITER;
    }
    return new ShapeStroke(name, offset, lineDashPattern, color, opacity, width, capType, joinType, miterLimit, hidden);
  }
}
