/*
 * Reads the names of one JSON object, which the reader must already be inside, into a ShapePath:
 * "nm" becomes the name, "ind" the index, "ks" the animatable shape and "hd" the hidden flag.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public abstract class ShapePathParser {
  /**
   * selectName returns a key's position in this list, so switch cases 0 to 3 depend on this order.
   */
  public static JsonReader.Options NAMES = JsonReader.Options.of("nm", "ind", "ks", "hd");
  
  public static ShapePath parse(JsonReader reader, LottieComposition composition)
    throws IOException
  {
    AnimatableShapeValue shape = null;
    boolean hidden = false;
    int index = 0;
    String name = null;
    for (;;)
    {
      if (!reader.hasNext()) {
        break;
      }
      int idx = reader.selectName(NAMES);
      switch (idx)
      {
      default: 
        // Skipping the value of an unlisted key keeps the reader on the next name.
        reader.skipValue();
        break;
      case 3: 
        hidden = reader.nextBoolean();
        break;
      case 0: 
        name = reader.nextString();
        break;
      case 1: 
        index = reader.nextInt();
        break;
      case 2: 
        shape = AnimatableValueParser.i(reader, composition);
      }
    }
    // Keys that are absent keep their defaults: null name and shape, index 0, hidden false.
    return new ShapePath(name, index, shape, hidden);
  }
}
