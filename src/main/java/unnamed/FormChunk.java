package unnamed;

/**
 * The FORM chunk that opens a map file. Only its form type is read here; MapLoader reads the
 * chunks it holds one by one.
 */
public final class FormChunk extends ChunkLoader {

  public final void load(final GameMap map) {
    final String formType = readFourCC(0);
    if (!formType.equals("FMAP")) {
      fail("Form type is not [FMAP] :: type=[" + formType + "]");
    }
  }
}
