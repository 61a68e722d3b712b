#!/usr/bin/env python3
# Stand-in for the photo site www.instagram.com (test host only): og: pages and media files.
import os, ssl, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from os.path import isfile


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        p = [] if ".." in self.path else [s for s in self.path.split("?")[0].split("/") if s]
        d, body, ctype, og = "/".join(p), None, "text/html", {}
        if p[:1] == ["media"]:
            d = d[6:].replace("s150x150/", "")
            if isfile(d):
                body = open(d, "rb").read()
                ctype = "video/mp4" if d.endswith(".mp4") else "image/jpeg"
        elif len(p) == 2 and p[0] == "p" and isfile(f"{d}/image.jpg"):
            og["og:image"] = f"{d}/image.jpg"
            if isfile(f"{d}/video.mp4"):
                og["og:video:secure_url"] = f"{d}/video.mp4"
        elif len(p) == 1 and isfile(f"{d}/profile.jpg"):
            og["og:image"] = f"s150x150/{d}/profile.jpg"
        if og:
            m = "".join(f'<meta property="{k}" content="https://www.instagram.com/media/{v}">' for k, v in og.items())
            body = f"<html><head>{m}</head></html>".encode()
        if body is None:
            return self.send_error(404)
        self.send_response(200)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *a):
        pass


ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
ctx.load_cert_chain(sys.argv[2])
os.chdir(sys.argv[1])
ThreadingHTTPServer.allow_reuse_address = True
srv = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
srv.socket = ctx.wrap_socket(srv.socket, server_side=True)
srv.serve_forever()
