/*
 * Element holding an array of IdentifiedItem entries in a public field, with no behaviour.
 */
package unnamed;

public class Playlist implements Element {
	public IdentifiedItem[] playlist;
}
