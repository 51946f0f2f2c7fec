package app.listeners2;

import app.reflect.TypeCapture;
import io.swagger.client.model.ShowcaseDTO;

import java.util.ArrayList;

// Captures the generic list type of the cached showcases for JSON deserialization.
public class MultiShowcaseTypeToken extends TypeCapture<ArrayList<ShowcaseDTO>> {
  /**
   * The bootstrap argument is not kept; only the captured type matters.
   */
  public MultiShowcaseTypeToken(AppBootstrap bootstrap) {}
}
