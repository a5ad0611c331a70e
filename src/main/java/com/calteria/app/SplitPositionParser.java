/*
 * Reads a position object from a JSON token stream. Key "k" yields keyframed points, while "x" and
 * "y" yield separate float animations. String values under x or y are skipped and flagged, and a
 * single warning is then added to the composition. parseKeyframes accepts either an array of
 * keyframes or one static point.
 */
package com.calteria.app;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SplitPositionParser {

  /**
   * The switch in parseSplitPosition relies on this order: selectName gives 0 for k, 1 for x and 2
   * for y.
   */
  public static JsonTokenReader.Options keyNames =
      JsonTokenReader.Options.of("k", "x", "y");

  public static AnimatedValue<PointF, PointF> parseSplitPosition(
      JsonTokenReader reader, LottieComposition
      composition) throws IOException {
    AnimatedFloat xAnimation = null;
    AnimatedFloat yAnimation = null;
    KeyframedPointValue keyFrameAnimation = null;

    boolean hasExpressions = false;

    reader.beginObject();
    while (reader.peek() != JsonTokenReader.Token.END_OBJECT) {
      switch (reader.selectName(keyNames)) {
        case 0:
          keyFrameAnimation =
				  parseKeyframes(reader, composition);
          break;
        case 1:
          if (reader.peek()
              == JsonTokenReader.Token.STRING) {
            reader.skipValue();
            hasExpressions = true;
          } else {
            xAnimation =
				    AnimatableParser.parseFloat(reader, composition);
          }
          break;
        case 2:
          if (reader.peek()
              == JsonTokenReader.Token.STRING) {
            reader.skipValue();
            hasExpressions = true;
          } else {
            yAnimation =
				    AnimatableParser.parseFloat(reader, composition);
          }
          break;
        default:
          // Names not in keyNames reach here; both the name and its value are skipped so the loop
          // stays aligned on the next name.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // Added once after the loop, however many expression values were skipped.
    if (hasExpressions) {
      composition.addWarning("Lottie doesn't support expressions.");
    }

    // A keyframed value wins; any x or y read alongside it is dropped.
    if (keyFrameAnimation != null) {
      return keyFrameAnimation;
    } else {
      // Either axis may be null here if its key was missing or held a string.
      return new SplitPointValue(xAnimation, yAnimation);
    }
  }

  public static KeyframedPointValue parseKeyframes(
      JsonTokenReader reader, LottieComposition
      composition)
      throws IOException {
    List<Keyframe<PointF>> keyframes =
        new ArrayList<>();
    if (reader.peek() == JsonTokenReader.Token.BEGIN_ARRAY) {
      reader.beginArray();
      while (reader.hasNext()) {
        keyframes.add(
            PointKeyframeParser.parse(reader, composition));
      }
      reader.endArray();
      KeyframeHelper.setEndFrames(keyframes);
    } else {
      // Non-array input is a single point scaled by the screen dp factor, wrapped in one keyframe.
      keyframes.add(new Keyframe<PointF>(JsonValues.readPoint(reader, ScreenScale.dpScale())));
    }
    return new KeyframedPointValue(keyframes);
  }
}
