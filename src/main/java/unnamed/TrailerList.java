/*
 * A lazily created single instance holds Clip objects. It starts with the AppConfig trailer
 * entries, then adds one clip per line of trailers.mlg in persistent storage. addTrailer and
 * removeTrailer change the list and rewrite that file with every clip that is not active. Lookups
 * match a clip's number against a disc id, returning a flag or handing each match to a
 * DiscTrailerMenu.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class TrailerList {

	private ArrayList trailers;

	static TrailerList instance = null;

	/**
	 * Load errors are only printed, so the list may hold the config clips plus whatever lines were
	 * read before the failure.
	 */
	private TrailerList() {
		try {
			loadTrailers();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static TrailerList getInstance() {
		if (instance == null) {
			instance = new TrailerList();
		}

		return instance;
	}

	private void loadTrailers() throws IOException {
		trailers = new ArrayList();

		// load trailers from configs
		for (int i = 0; i < AppConfig.configTrailers.length; ++i) {
			trailers.add(new Clip(AppConfig.configTrailers[i]));
		}

		// load custom trailers
		File file = PersistentStorage.getInstance().getFile(
				"trailers.mlg", true);

		if (file.exists()) {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			try {
				String line = reader.readLine();

				// Every line read, including an empty one, is passed to Clip.
				while (line != null) {
					trailers.add(new Clip(line));

					line = reader.readLine();
				}
			} finally {
				reader.close();
			}
		}
	}

	/**
	 * Returns a new array each call, so changing it does not alter the list.
	 */
	public Clip[] getTrailers() {
		Clip[] trailersArray = new Clip[trailers.size()];

		trailers.toArray(trailersArray);

		return trailersArray;
	}

	public void addTrailer(Clip trailer) {
		// Duplicates are judged by ArrayList.contains, that is, by Clip.equals; a duplicate is
		// logged and nothing is saved.
		if (trailers.contains(trailer)) {
			Logger.logAt("Trailer already exists in list", 21);
		} else {
			trailers.add(trailer);

			saveTrailers();
		}
	}

	/**
	 * Writes one clip per line with toString, the form loadTrailers reads back. Active clips are
	 * left out, and write errors are only printed.
	 */
	private void saveTrailers() {
		Iterator trailersIter = trailers.iterator();
		Clip trailer;

		try {
			FileWriter trailersWriter = PersistentStorage.getInstance().openFileWriter("trailers.mlg", true,
					false);

			try {
				while (trailersIter.hasNext()) {
					trailer = (Clip) trailersIter.next();

					// ignore active trailers
					if (trailer.isActive()) {
						continue;
					}

					trailersWriter.write(new StringBuffer(trailer.toString())
							.append("\n").toString());
				}

				trailersWriter.flush();
			} finally {
				trailersWriter.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The file is rewritten even when the clip was not in the list.
	 */
	public void removeTrailer(Clip trailer) {
		trailers.remove(trailer);

		saveTrailers();
	}

	/**
	 * Every clip whose number equals discId is handed to a new DiscTrailerMenu, and
	 * deleteTitleFiles is called on it.
	 */
	public void playTrailers(int discId) {
		if (trailers != null) {
			for (int trailerIndex = 0; trailerIndex < trailers.size(); ++trailerIndex) {
				if (((Clip) trailers.get(trailerIndex)).getClipNumber() == discId) {
					new DiscTrailerMenu((Clip) trailers
							.get(trailerIndex))
							.deleteTitleFiles();
				}
			}
		}
	}

	/**
	 * Returns true at the first clip whose number equals discId.
	 */
	public boolean hasTrailer(int discId) {
		if (trailers != null) {
			for (int trailerIndex = 0; trailerIndex < trailers.size(); ++trailerIndex) {
				if (((Clip) trailers.get(trailerIndex)).getClipNumber() == discId) {
					return true;
				}
			}
		}

		return false;
	}
}
