package workbench;

/**
 * One card of the workbench page; the type decides the card's view and its place.
 */
public interface SectionItem {

    int getType();
}
