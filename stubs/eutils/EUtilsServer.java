/*
 * Answers E-utilities requests from records loaded once at start, keeping search results in memory
 * under WebEnv/query_key for later elink, esummary and efetch calls.
 */
package eutils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for NCBI's E-utilities server, for tests and the start command: a small HTTP server on
 * the JDK's HttpServer that answers esearch, elink, esummary and efetch from the made-up records
 * in records.txt beside it. GET and POST alike; parameters come from the query and the body.
 * Run alone: java -cp target/test-classes eutils.EUtilsServer PORT
 */
public class EUtilsServer {

	/** A record: its db, id, fields in file order (Abstract and Link apart) and links as "db id". */
	static class Record {
		String db;
		String id;
		Map<String, String> fields = new LinkedHashMap<String, String>();
		List<String> paragraphs = new ArrayList<String>();
		List<String> links = new ArrayList<String>();

		String text() {
			return (String.join(" ", fields.values()) + " " + String.join(" ", paragraphs)).toLowerCase();
		}
	}

	private final List<Record> records = new ArrayList<Record>();
	private final Map<String, List<String>> history = new HashMap<String, List<String>>();

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("E-utilities stand-in on http://localhost:" + server.getAddress().getPort() + "/");
	}

	/** Starts the server on the loopback port given (0 for a free one). */
	public static HttpServer start(int port) throws IOException {
		EUtilsServer eutils = new EUtilsServer();
		eutils.load();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", eutils::handle);
		server.start();
		return server;
	}

	private void load() throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(
				EUtilsServer.class.getResourceAsStream("records.txt"), StandardCharsets.UTF_8));
		Record r = null;
		for (String line; (line = in.readLine()) != null;) {
			if (line.startsWith("#") || line.isBlank()) {
				r = null;
			} else if (r == null) {
				r = new Record();
				String[] head = line.trim().split(" ");
				r.db = head[0];
				r.id = head[1];
				records.add(r);
			} else {
				String[] kv = line.split("\t", 2);
				if (kv[0].equals("Link")) {
					r.links.add(kv[1]);
				} else if (kv[0].equals("Abstract")) {
					r.paragraphs.add(kv[1]);
				} else {
					r.fields.put(kv[0], kv[1]);
				}
			}
		}
		in.close();
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		params(ex.getRequestURI().getRawQuery(), p);
		params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
		String path = ex.getRequestURI().getPath();
		String program = path.substring(path.lastIndexOf('/') + 1);
		String body;
		String type = "text/xml";
		if (program.equals("esearch.fcgi")) {
			body = search(p);
		} else if (program.equals("elink.fcgi")) {
			body = link(p);
		} else if (program.equals("esummary.fcgi")) {
			body = summary(p);
		} else if (program.equals("efetch.fcgi")) {
			body = fetch(p);
			type = "text/plain";
		} else {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static void params(String query, Map<String, String> p) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			String[] kv = pair.split("=", 2);
			p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
	}

	private static int number(String s, int otherwise) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private Record find(String db, String id) {
		for (Record r : records) {
			if (r.db.equals(db) && r.id.equals(id)) {
				return r;
			}
		}
		return null;
	}

	/** The ids that WebEnv and query_key stand for, else the comma list in id. */
	private List<String> selectedIds(Map<String, String> p) {
		List<String> kept = history.get(p.get("WebEnv") + "/" + p.get("query_key"));
		if (kept != null) {
			return kept;
		}
		List<String> ids = new ArrayList<String>();
		for (String id : p.getOrDefault("id", "").split(",")) {
			if (!id.isBlank()) {
				ids.add(id.trim());
			}
		}
		return ids;
	}

	private List<Record> selected(Map<String, String> p) {
		List<Record> found = new ArrayList<Record>();
		for (String id : selectedIds(p)) {
			Record r = find(p.get("db"), id);
			if (r != null) {
				found.add(r);
			}
		}
		return found;
	}

	private synchronized String search(Map<String, String> p) {
		// Field tags in brackets and parentheses are blanked, then each word must occur
		// case-insensitively inside the record text. AND is skipped, while OR and NOT are matched
		// as plain words, whereas NCBI's esearch evaluates Boolean operators and field tags.
		String term = p.getOrDefault("term", "").replaceAll("\\[[^\\]]*\\]", " ").replaceAll("[()]", " ");
		List<String> kept = history.get(p.get("WebEnv") + "/" + p.get("query_key"));
		if (term.isBlank() && kept == null) {
			return "<?xml version=\"1.0\"?><eSearchResult><ERROR>Empty term and query_key - nothing todo</ERROR></eSearchResult>";
		}
		List<String> ids = new ArrayList<String>();
		for (Record r : records) {
			boolean match = r.db.equals(p.get("db")) && (kept == null || kept.contains(r.id));
			String text = r.text();
			for (String word : term.trim().split("\\s+")) {
				if (!word.isEmpty() && !word.equals("AND") && !text.contains(word.toLowerCase())) {
					match = false;
				}
			}
			if (match) {
				ids.add(r.id);
			}
		}
		int start = Math.min(number(p.get("retstart"), 0), ids.size());
		List<String> page = ids.subList(start, Math.min(ids.size(), start + number(p.get("retmax"), 20)));
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\"?><eSearchResult>");
		x.append("<Count>").append(ids.size()).append("</Count><RetMax>").append(page.size())
				.append("</RetMax><RetStart>").append(start).append("</RetStart>");
		if ("y".equals(p.get("usehistory"))) {
			// Every search with usehistory=y opens a new WEBENV_n with query_key 1, while NCBI's
			// server adds the result to a WebEnv passed in, under its next query key.
			String webEnv = "WEBENV_" + (history.size() + 1);
			history.put(webEnv + "/1", ids);
			x.append("<QueryKey>1</QueryKey><WebEnv>").append(webEnv).append("</WebEnv>");
		}
		x.append("<IdList>");
		for (String id : page) {
			x.append("<Id>").append(id).append("</Id>");
		}
		x.append("</IdList><TranslationSet/></eSearchResult>");
		return x.toString();
	}

	private String link(Map<String, String> p) {
		String from = p.get("dbfrom");
		String to = p.get("db");
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\"?><eLinkResult><LinkSet><DbFrom>");
		x.append(from).append("</DbFrom><IdList>");
		List<String> ids = selectedIds(p);
		for (String id : ids) {
			x.append("<Id>").append(id).append("</Id>");
		}
		x.append("</IdList><LinkSetDb><DbTo>").append(to).append("</DbTo><LinkName>").append(from).append('_')
				.append(to).append("</LinkName>");
		for (Record r : records) {
			boolean linked = false;
			for (String id : ids) {
				Record source = find(from, id);
				linked |= r.db.equals(to) && (r.links.contains(from + " " + id)
						|| (source != null && source.links.contains(to + " " + r.id)));
			}
			if (linked) {
				x.append("<Link><Id>").append(r.id).append("</Id></Link>");
			}
		}
		x.append("</LinkSetDb></LinkSet></eLinkResult>");
		return x.toString();
	}

	private String summary(Map<String, String> p) {
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\"?><eSummaryResult>");
		for (Record r : selected(p)) {
			x.append("<DocSum><Id>").append(r.id).append("</Id>");
			for (Map.Entry<String, String> f : r.fields.entrySet()) {
				// Every item is typed String here, where NCBI's esummary also gives types such as
				// Integer, Date and List.
				x.append("<Item Name=\"").append(f.getKey()).append("\" Type=\"String\">")
						.append(escape(f.getValue())).append("</Item>");
			}
			x.append("</DocSum>");
		}
		x.append("</eSummaryResult>");
		return x.toString();
	}

	private String fetch(Map<String, String> p) {
		boolean abstracts = "abstract".equals(p.get("rettype"));
		StringBuilder t = new StringBuilder();
		for (Record r : selected(p)) {
			if (abstracts) {
				t.append(String.join("\n\n", r.paragraphs)).append("\n\n");
			} else {
				t.append("Id: ").append(r.id).append('\n');
				for (Map.Entry<String, String> f : r.fields.entrySet()) {
					t.append(f.getKey()).append(": ").append(f.getValue()).append('\n');
				}
				t.append('\n');
			}
		}
		return t.toString();
	}
}
