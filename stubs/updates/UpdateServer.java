// Stand-in for EvveVik's update server (none can be had here): it answers GET /version.php with the version
// that it publishes, as one line. Update.java reaches it through -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
package updates;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

public class UpdateServer {
	public static HttpServer start(int port, String version) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/version.php", exchange -> {
			byte[] body = (version + "\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	//java -cp target/classes updates.UpdateServer <port> <version>
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1]);
		System.out.println("Publishing EvveVik " + args[1] + " on 127.0.0.1:" + args[0]);
	}
}
