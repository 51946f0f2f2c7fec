package app.listeners2;

import app.model.ReviewSort;
import app.reflect.TypeCapture;

import java.util.ArrayList;

// Captures the generic list type for JSON deserialization.
public class ReviewSortTypeToken extends TypeCapture<ArrayList<ReviewSort>> {
  /**
   * The bootstrap argument is not kept; only the captured type matters.
   */
  public ReviewSortTypeToken(AppBootstrap bootstrap) {}
}
