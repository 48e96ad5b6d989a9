#!/usr/bin/env python3
# Sensor script of the two-channel voltage sensor on the Raspberry Pi stand-in: prints a sample
# every tenth of a second, "DATA <timestamp in seconds> <value 1> <value 2>", computed from the
# clock.
import math
import time

while True:
    now = time.time()
    print("DATA %.3f %.2f %.2f" % (now, 1 + 0.5 * math.sin(now), 2 + 0.5 * math.cos(now)), flush=True)
    time.sleep(0.1)
