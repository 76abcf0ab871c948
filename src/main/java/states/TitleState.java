package states;

/** What the station screen's title shows. */
public interface TitleState {
}
