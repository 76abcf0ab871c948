/*
 * Gathers an arrival card's root and child views into final fields that the constructor sets once.
 * Code that fills a card then reaches each view directly instead of looking it up again.
 */
package stopcard;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;

/** Views of one arrival card, layout item_napoved. */
public final class StopCardBinding {
    public final MaterialCardView root;
    public final AppCompatTextView syvibexCas1;
    public final AppCompatTextView syvibexCas2;
    public final AppCompatTextView syvibexCas3;
    public final AppCompatTextView syvibexLinija;
    public final AppCompatTextView syvibexSmer;
    public final LinearLayoutCompat napovediPrihodi;

    /**
     * The constructor only stores its arguments. Five of them share the text view type, so passing
     * them in another order still compiles and fills the wrong views.
     */
    public StopCardBinding(MaterialCardView root, AppCompatTextView syvibexCas1, AppCompatTextView syvibexCas2, AppCompatTextView syvibexCas3, AppCompatTextView syvibexLinija, AppCompatTextView syvibexSmer, LinearLayoutCompat napovediPrihodi) {
        this.root = root;
        this.syvibexCas1 = syvibexCas1;
        this.syvibexCas2 = syvibexCas2;
        this.syvibexCas3 = syvibexCas3;
        this.syvibexLinija = syvibexLinija;
        this.syvibexSmer = syvibexSmer;
        this.napovediPrihodi = napovediPrihodi;
    }
}
