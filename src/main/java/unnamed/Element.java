package unnamed;

/**
 * Marker for the data holders that XmlFieldLoader fills from XML. Implementers keep public fields
 * and a public no-argument constructor, because the loader creates them with newInstance.
 */
public interface Element {
}
