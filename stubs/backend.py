#!/usr/bin/env python3
# Stand-in for the app's backend server (test host only): the /restapi/v1/ JSON API, state kept in memory.
import json, ssl, sys
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

users = {}  # user_id -> {user_name, user_email, user_profile, privacy}
downloads = []  # records in order of arrival


def fmt(t):
    return f"{t.year}-{t.month}-{t.day:02d} {t:%H:%M:%S}"


def create_account(d):
    if not all(d.get(k) for k in ("user_id", "user_name", "user_email")):
        return {"error": "true"}
    old = users.get(d["user_id"], {})
    users[d["user_id"]] = {"user_name": d["user_name"], "user_email": d["user_email"],
                           "user_profile": d.get("user_profile", ""), "privacy": old.get("privacy", "0")}
    return {"error": "false"}


def new_download(d):
    if d.get("user_id") not in users or not d.get("url"):
        return {"error": "true"}
    rec = {k: d.get(k, "") for k in ("user_id", "img_or_video", "url", "img_url", "video_url")}
    rec["time"] = datetime.now()
    downloads.append(rec)
    return {"error": "false"}


def trend_list(d):
    latest, counts = {}, {}
    for r in reversed(downloads):  # most recent first
        if users[r["user_id"]]["privacy"] == "1":
            continue
        latest.setdefault(r["url"], r)
        counts[r["url"]] = counts.get(r["url"], 0) + 1
    now = fmt(datetime.now())
    trends = []
    for url in sorted(latest, key=lambda u: -counts[u]):  # stable: ties stay most recent first
        r, u = latest[url], users[latest[url]["user_id"]]
        trends.append({"user_name": u["user_name"], "user_profile": u["user_profile"],
                       "download_count": counts[url], "created_at": fmt(r["time"]), "downloaded_at": now,
                       "img_or_video": r["img_or_video"], "url": url,
                       "img_url": r["img_url"], "video_url": r["video_url"]})
    return {"error": "false", "trends": trends}


def get_privacy(d):
    if d.get("user_id") not in users:
        return {"error": "true"}
    return {"error": "false", "privacy": users[d["user_id"]]["privacy"]}


def set_privacy(d):
    if d.get("user_id") not in users:
        return {"error": "true"}
    users[d["user_id"]]["privacy"] = str(d.get("privacy", "0"))
    return get_privacy(d)


ACTIONS = {f.__name__: f for f in (create_account, new_download, trend_list, get_privacy, set_privacy)}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        name = self.path.removeprefix("/restapi/v1/")
        try:
            data = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))))
            answer = ACTIONS[name](data)
        except Exception:
            answer = {"error": "true"}
        body = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        self.send_error(404)

    def log_message(self, *args):
        pass


ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
ctx.load_cert_chain(sys.argv[1])
ThreadingHTTPServer.allow_reuse_address = True
srv = ThreadingHTTPServer(("127.0.0.2", 443), Handler)
srv.socket = ctx.wrap_socket(srv.socket, server_side=True)
srv.serve_forever()
