// Stands in for Firebase Storage (com.google.firebase:firebase-storage), which no registry here
// serves: objects are kept as files under java.io.tmpdir/firebase-storage on this machine, and a
// small HTTP server on 127.0.0.1 (a free port) serves them at their download URLs.
package com.google.firebase.storage;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    private final File root;
    private HttpServer server;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage(new File(System.getProperty("java.io.tmpdir"), "firebase-storage"));
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    File file(String path) {
        return new File(root, path);
    }

    /** host:port of the server that serves the stored files, started on first use. */
    synchronized String downloadHost() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.createContext("/", exchange -> {
                File file = file(exchange.getRequestURI().getPath());
                if (file.isFile()) {
                    exchange.sendResponseHeaders(200, file.length());
                    try (OutputStream out = exchange.getResponseBody()) {
                        Files.copy(file.toPath(), out);
                    }
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            });
            server.start();
        }
        return "127.0.0.1:" + server.getAddress().getPort();
    }
}
