-- Chat server of the project for tests and the start: Debian's prosody on loopback.
-- Started in the foreground as root by testsupport.ChatServer (or by hand):
--   prosody --config chat-server/prosody.cfg.lua
-- Data and pid go to /tmp/garbenor-chat-server (created by whoever starts it).
-- The chat code's host names reach 127.0.0.1 through chat-server/hosts
-- (-Djdk.net.hosts.file=chat-server/hosts).

run_as_root = true
daemonize = false
pidfile = "/tmp/garbenor-chat-server/prosody.pid"
data_path = "/tmp/garbenor-chat-server/data"
plugin_paths = { }
certificates = "/tmp/garbenor-chat-server"

interfaces = { "127.0.0.1" }
c2s_ports = { 63002 }
s2s_ports = { }
component_ports = { }
http_ports = { }
https_ports = { }

c2s_require_encryption = false
s2s_require_encryption = false
allow_unencrypted_plain_auth = false
allow_registration = true
min_seconds_between_registrations = 0

authentication = "internal_hashed"
storage = "internal"

log = {
	info = "/tmp/garbenor-chat-server/prosody.log";
	error = "/tmp/garbenor-chat-server/prosody.err";
}

modules_enabled = {
	"roster";
	"saslauth";
	"disco";
	"register";
	"ping";
	"vcard_legacy";
	"blocklist";
	"private";
	"bookmarks";
	"posix";
}

modules_disabled = {
	"tls";
	"s2s";
}

-- DemoApplication.initXBIMConfig's service names
VirtualHost "im.chatdemo.example"
Component "conference.im.chatdemo.example" "muc"

VirtualHost "imtest.chatdemo.example"
Component "conference.imtest.chatdemo.example" "muc"
