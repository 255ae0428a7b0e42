/*
 * Part of the replacement server: its port. Plain requests, and requests a client sends through it
 * as its HTTP proxy, pass on to the routes; a proxy's CONNECT for an https address is answered with
 * TLS under the stand-in certificate (data/tls/server.p12, whose names are the hosts the code names),
 * so a client that trusts data/tls/truststore.p12 reaches the routes for https addresses too. The
 * routes see the original Host.
 */
package com.evtara.media.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class Front {
    static final char[] TLS_PASSWORD = "stand-in".toCharArray();

    private final ServerSocket socket;
    private final int routesPort;
    private final SSLContext tls;
    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "news-server-front");
        thread.setDaemon(true);
        return thread;
    });

    Front(int port, int routesPort) throws IOException {
        this.socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.routesPort = routesPort;
        this.tls = tlsContext();
        workers.execute(this::accept);
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() throws IOException {
        socket.close();
        workers.shutdownNow();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                workers.execute(() -> serve(client));
            } catch (IOException | RejectedExecutionException e) {
                return; // the server stopped
            }
        }
    }

    private void serve(Socket client) {
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            in.mark(8192);
            String head = readHead(in);
            if (head.startsWith("CONNECT ")) {
                // the client sends nothing more until it reads this, so nothing of its TLS is buffered
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                client.getOutputStream().flush();
                SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
                secure.setUseClientMode(false);
                secure.startHandshake();
                pipe(secure, secure.getInputStream());
            } else {
                in.reset();
                pipe(client, in);
            }
        } catch (IOException | RuntimeException e) {
            close(client);
        }
    }

    /** Passes the client's bytes to the routes and back, until either side closes. */
    private void pipe(Socket client, InputStream fromClient) throws IOException {
        Socket routes = new Socket(InetAddress.getLoopbackAddress(), routesPort);
        workers.execute(() -> {
            try {
                copy(routes.getInputStream(), client.getOutputStream());
            } catch (IOException e) {
                // the other side closed
            } finally {
                close(client);
                close(routes);
            }
        });
        try {
            copy(fromClient, routes.getOutputStream());
        } finally {
            close(routes);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[16384];
        int read;
        while ((read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
            out.flush();
        }
    }

    /** The request line and headers, up to the blank line. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last4 = 0;
        int current;
        while (last4 != 0x0d0a0d0a && head.size() < 8000 && (current = in.read()) >= 0) {
            head.write(current);
            last4 = last4 << 8 | current;
        }
        return head.toString(StandardCharsets.US_ASCII);
    }

    private static SSLContext tlsContext() {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(new ByteArrayInputStream(Data.bytes("tls/server.p12")), TLS_PASSWORD);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, TLS_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("stand-in certificate", e);
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
