/*
 * Parses a map stream made of a FORM chunk followed by chunks that each carry an ID and a length,
 * and passes each chunk to the loader registered for its four-character ID, which fills a shared
 * GameMap. Loaders are created once per MapLoader and then reused, so one LayerChunkLoader serves
 * every layer ID and is initialised again for each chunk. Failures other than GameException are
 * wrapped in one.
 */
package unnamed;

import com.ralvivo.tank1975.CharFont;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public final class MapLoader
{
	private static final Logger log = Logger.forName("MapLoader");

	private Hashtable chunkLoaders = new Hashtable();

	public MapLoader()
	{
		register("ANDT", new AnimationChunkLoader());
		register("ATHR", new AuthorChunk());
		register("BGFX", new ImageChunk());
		register("BKDT", new BlockDataChunk());
		register("CMAP", new ColorMapChunk());
		register("FORM", new FormChunk());
		register("MPHD", new MapHeaderChunk());
		register("OBDT", new ObjectDataChunk());
		register("TSTR", new TextChunk());

		LayerChunkLoader layer = new LayerChunkLoader();

		register("BODY", layer);
		register("LYR1", layer);
		register("LYR2", layer);
		register("LYR3", layer);
		register("LYR4", layer);
		register("LYR5", layer);
		register("LYR6", layer);
		register("LYR7", layer);
	}

	public static GameMap load(final InputStream inputStream)
	{
		return new MapLoader().readMap(inputStream);
	}
	
	private GameMap readMap(final InputStream inputStream)
	{
		if (inputStream == null)
			throw new IllegalArgumentException("Input parameter [inputStream] was null");
		
		log.info("Loading Map from InputStream");
		
		final GameMap map = new GameMap();

		ChunkLoader chunkLoader;
		ChunkLoader formChunkLoader;

		try
		{
			// Read the FORM chunk
			formChunkLoader = readChunk(inputStream);

			// Check if the stream begins with FORM chunk
			if (!formChunkLoader.getName().equals("FORM"))
				throw new GameException("Map does not start with chunk [FORM] :: Chunk ID = [" + formChunkLoader.getName() + "]");

			formChunkLoader.load(null);

			// The FORM length counts its 4 bytes already read plus every nested chunk, and each
			// chunk uses 8 header bytes plus its own length. A FORM length of 100 leaves 96, and a
			// 40-byte chunk brings that to 48.
			long chunkLength = formChunkLoader.length() - 4;

			while (chunkLength > 0)
			{
				chunkLoader = readChunk(inputStream);

				// load must run before the next readChunk, which may initialise this same loader
				// instance with new data.
				chunkLoader.load(map);

				chunkLength -= 8;
				chunkLength -= chunkLoader.length();

				if (chunkLoader.remaining() > 0)
					log.warn("Chunk [" + chunkLoader.getName() + "] still has [" + chunkLoader.remaining() + "] bytes remaining, skipping...");
			}
		}
		catch (GameException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new GameException("Could not load map", e);
		}

		return map;
	}

	private ChunkLoader readChunk(final InputStream inputStream)
	{
		CharFont.checkNotNull(inputStream, "inputStream");

		ChunkLoader chunkLoader = null;
		String errorMessage = null;

		try
		{
			// Read the chunk ID.  Should be 4 ASCII bytes
			final byte chunkIDBuffer[] = new byte[4];

			errorMessage = "Could not read the chunk ID.";
			readFully(inputStream, chunkIDBuffer, 4);

			final String chunkID = new String(chunkIDBuffer);

			// Read the chunk length
			errorMessage = "Could not read the chunk length for Chunk ID [" + chunkID + "]";
			readFully(inputStream, chunkIDBuffer, 4);

			int chunkLength = 0;

			// The length is built big-endian, so bytes 00 00 01 02 give 258. If the top bit is set
			// the length is negative, and the array allocation below throws.
			for (int i = 0; i < 4; i++)
				chunkLength = (chunkLength << 8) | (chunkIDBuffer[i] & 0xFF);

			// Now load the chunk
			errorMessage = "Could not read the raw chunk data for Chunk ID [" + chunkID + "]";
			final byte data[] = new byte[chunkLength];

			// Only FORM's first 4 bytes are read here, and the nested chunks stay in the stream
			// for the loop.
			if (chunkID.equals("FORM"))
				readFully(inputStream, data, 4);
			else
				readFully(inputStream, data, chunkLength);

			// Set up the default chunk loader first of all
			errorMessage = "Problem setting Default Chunk Loader attributes.";
			chunkLoader = new DefaultChunk();
			chunkLoader.init(chunkID, data);

			errorMessage = "Could not find a ChunkLoader for ID=[" + chunkID + "].";
			final ChunkLoader registeredLoader = (ChunkLoader) chunkLoaders.get(chunkID);

			// Without a registered loader the default one is kept
			if (registeredLoader == null)
				throw new RuntimeException();

			chunkLoader = registeredLoader;

			errorMessage = "Problem initialiising Chunk Loader.";
			chunkLoader.init(chunkID, data);
		}
		catch (Exception e)
		{
			// A failure before any loader exists becomes a ChunkException. A later failure is only
			// logged with the step named in errorMessage, and the method returns the DefaultChunk
			// or the registered loader as far as it got initialised.
			if (chunkLoader == null)
				throw new ChunkException(errorMessage, e);

			log.warn(errorMessage);
		}

		log.info(chunkLoader);
		
		return chunkLoader;
	}

	private void register(final String chunkID, final ChunkLoader chunkLoader)
	{
		chunkLoaders.put(chunkID, chunkLoader);
	}

	private static void readFully(InputStream inputStream, byte[] buffer, int length) throws IOException
	{
		int position = 0;
		int count;

		while (position < length)
		{
			// read may return fewer bytes than requested, so the loop runs until the length is
			// filled, and end of stream throws instead of leaving the buffer short.
			if ((count = inputStream.read(buffer, position, length - position)) < 0)
				throw new MapReadException("End of stream after [" + position + "] of [" + length + "] bytes");

			position += count;
		}
	}
}
