/*
 * Keeps one DetailActivity reference in a public final field for later use.
 */
package app.ui.callback;

import com.renrafen.selvator.ui.detail.DetailActivity;

public final class DetailActivityHolder {
   public final DetailActivity activity;

   public DetailActivityHolder(DetailActivity activity) {
      this.activity = activity;
   }
}
