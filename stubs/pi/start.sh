#!/usr/bin/env bash
# Stand-in for the Raspberry Pi (a device, not rebuilt): Debian's openssh-server on 127.0.0.1 with
# the user, password, port and sensor folder of stubs/settings-pi.yaml. The folder, a copy of
# stubs/pi/sensors, lies in the user's home and holds read_<id>.py and read_<id>.yaml for each
# sensor. Adds the server's host key to the running user's ~/.ssh/known_hosts. Runs as root; safe
# to run twice.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
setting() { sed -n "s/^$1: *//p" "$here/../settings-pi.yaml"; }
user="$(setting usernameRaspi)"
port="$(setting sshPortRaspi)"
folder="$(setting pathRemoteRaspi)"

if [ ! -x /usr/sbin/sshd ] || [ ! -x /usr/bin/python3 ]; then
	export DEBIAN_FRONTEND=noninteractive
	apt-get update
	apt-get install -y openssh-server python3
fi
id "$user" > /dev/null 2>&1 || useradd --create-home --shell /bin/bash "$user"
echo "$user:$(setting passwordRaspi)" | chpasswd
home="$(getent passwd "$user" | cut -d: -f6)"
rm -rf "${home:?}/$folder"
mkdir -p "$home/$folder"
cp "$here"/sensors/* "$home/$folder"
chown -R "$user:" "$home/$folder"

if ! (exec 3<> "/dev/tcp/127.0.0.1/$port") 2> /dev/null; then
	ssh-keygen -A
	mkdir -p /run/sshd
	/usr/sbin/sshd -p "$port" -o ListenAddress=127.0.0.1 -o PasswordAuthentication=yes
fi
mkdir -p ~/.ssh
ssh-keygen -R "[127.0.0.1]:$port" > /dev/null 2>&1 || true
for attempt in 1 2 3 4 5; do
	keys="$(ssh-keyscan -p "$port" 127.0.0.1 2> /dev/null)" && [ -n "$keys" ] && break
	sleep 1
done
echo "$keys" >> ~/.ssh/known_hosts
echo "Pi stand-in: $user@127.0.0.1:$port, sensor folder ~$user/$folder"
