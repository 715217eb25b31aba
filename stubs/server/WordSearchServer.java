/*
 * Stand-in for the game's web service (daily packs, interstitial word count, player of the day),
 * served on this machine with the JDK's com.sun.net.httpserver. The app reaches it through
 * MyConfig.SERVER, set by -Dwordsearch.server=http://127.0.0.1:<port>.
 * Wire format (with com.selvavex.trap.network.NetworkConnection): every request is an HTTP POST
 * whose body is two Java-serialized objects, the call name and its payload (Hashtable, Vector or
 * null); the answer body is one serialized object. Any path is accepted.
 * Packs are made with generator.puzzle.GameGenerator from words.txt ("SPANISH,English" per line,
 * read from stubs/server/words.txt, so run it from the project folder). State is kept in memory.
 * Run: java -cp <classes> server.WordSearchServer <port>
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import generator.puzzle.GameGenerator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class WordSearchServer implements HttpHandler {

	HttpServer http;
	HashMap<String, String> english = new HashMap<String, String>();
	/** Pack id (yyyyMMdd) -> pack: ID, NAME, GRID, WORDS, WORDS_ENG, PEOPLE_PLAYED. */
	Hashtable<Integer, Hashtable<String, Object>> packs = new Hashtable<Integer, Hashtable<String, Object>>();
	/** Pack id -> plays counted by DAILYPACK_PLAYED. */
	Hashtable<Integer, Integer> played = new Hashtable<Integer, Integer>();
	/** Player of the day: date, device id, name, picture, score, game time, id. */
	Vector<String> player = new Vector<String>(Arrays.asList(
			new SimpleDateFormat("d-MMMM-yyyy", Locale.ENGLISH).format(new Date()), "0", "Lucia", "", "50", "00:05:00", "0"));

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static WordSearchServer start(int port) throws IOException {
		WordSearchServer server = new WordSearchServer();
		for (String line : Files.readAllLines(Paths.get("stubs/server/words.txt"))) {
			server.english.put(line.split(",")[0], line.split(",")[1]);
		}
		server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.http.createContext("/", server);
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Object answer;
		try {
			ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody());
			answer = answer((String) in.readObject(), in.readObject());
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
		exchange.sendResponseHeaders(200, 0);
		ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody());
		out.writeObject(answer);
		out.close();
	}

	@SuppressWarnings("unchecked")
	synchronized Object answer(String call, Object payload) {
		if (call.equals("DAILYPACKS")) {
			// One pack per day for the last seven days, except those the app holds (ID_VEC).
			Hashtable request = (Hashtable) payload;
			Vector held = (Vector) request.get("ID_VEC");
			Vector<Hashtable<String, Object>> answer = new Vector<Hashtable<String, Object>>();
			Calendar day = Calendar.getInstance();
			for (int i = 0; i < 7; i++) {
				int id = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(day.getTime()));
				if (!held.contains(id)) {
					answer.add(pack(id, day.getTime(), (Integer) request.get("ROW"), (Integer) request.get("COLUMN"), (Integer) request.get("WORDLENGTH")));
				}
				day.add(Calendar.DATE, -1);
			}
			return answer;
		}
		if (call.equals("DAILYPACK_PLAYED")) {
			Integer id = (Integer) ((Vector) payload).get(0);
			played.put(id, count(id) + 1);
		}
		if (call.equals("DAILYPACK_PLAYED") || call.equals("PEOPLE_PLAYED")) {
			// Pack id -> players, for each id sent.
			Hashtable<Integer, Integer> counts = new Hashtable<Integer, Integer>();
			for (Object id : (Vector) payload) {
				counts.put((Integer) id, count((Integer) id));
			}
			return counts;
		}
		if (call.equals("wc")) {
			return 4;
		}
		if (call.equals("playeroftheday")) {
			// The best score submitted is the player of the day.
			Vector<String> vec = (Vector<String>) payload;
			if (Integer.parseInt(vec.get(4)) >= Integer.parseInt(player.get(4))) {
				player = vec;
			}
			return "OK";
		}
		if (call.equals("getplayeroftheday")) {
			return player;
		}
		return null;
	}

	int count(Integer id) {
		return played.get(id) == null ? 0 : played.get(id);
	}

	/**
	 * The pack of one day, made on its first request. Its name is the day as the app labels
	 * dates ("7 June 2024"); grid cells and words are upper-case.
	 */
	Hashtable<String, Object> pack(int id, Date date, int rows, int cols, int wordLen) {
		Hashtable<String, Object> pack = packs.get(id);
		if (pack == null) {
			ArrayList<String> words = new ArrayList<String>(english.keySet());
			Collections.shuffle(words);
			GameGenerator generator = new GameGenerator(new ArrayList<String>(words.subList(0, 8)));
			generator.generateGame(rows, cols, wordLen);
			Vector<String> placed = generator.getStringVector();
			Vector<String> translations = new Vector<String>();
			for (String word : placed) {
				translations.add(english.get(word));
			}
			pack = new Hashtable<String, Object>();
			pack.put("ID", id);
			pack.put("NAME", new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH).format(date));
			pack.put("GRID", new String(generator.getGameArray()));
			pack.put("WORDS", placed);
			pack.put("WORDS_ENG", translations);
			packs.put(id, pack);
		}
		pack.put("PEOPLE_PLAYED", count(id));
		return pack;
	}
}
