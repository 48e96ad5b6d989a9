#!/usr/bin/env python3
# Sensor script of the temperature sensor on the Raspberry Pi stand-in: prints a sample every
# tenth of a second, "DATA <timestamp in seconds> <value>", computed from the clock.
import math
import time

while True:
    now = time.time()
    print("DATA %.3f %.2f" % (now, 20 + 2 * math.sin(now / 10)), flush=True)
    time.sleep(0.1)
