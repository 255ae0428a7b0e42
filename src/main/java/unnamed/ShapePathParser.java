package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public abstract class ShapePathParser {
  /**
   * Option order must match the switch cases: 0 nm name, 1 ind index, 2 ks shape, 3 hd hidden.
   */
  public static JsonReader.Options NAMES = JsonReader.Options.of("nm", "ind", "ks", "hd");
  
  public static ShapePath parse(JsonReader paramJsonReader, LottieComposition paramLottieComposition)
    throws IOException
  {
    AnimatableShapeValue k = null;
    boolean bool = false;
    int i = 0;
    String name = null;
    for (;;)
    {
      // Reads fields of an object the caller has already opened and will close. Unknown names are
      // skipped. Missing fields leave name null, index 0, shape null and hidden false.
      if (!paramJsonReader.hasNext()) {
        break;
      }
      int idx = paramJsonReader.selectName(NAMES);
      switch (idx)
      {
      default: 
        paramJsonReader.skipValue();
        break;
      case 3: 
        bool = paramJsonReader.nextBoolean();
        break;
      case 0: 
        name = paramJsonReader.nextString();
        break;
      case 1: 
        i = paramJsonReader.nextInt();
        break;
      case 2: 
        k = AnimatableValueParser.i(paramJsonReader, paramLottieComposition);
      }
    }
    return new ShapePath(name, i, k, bool);
  }
}
