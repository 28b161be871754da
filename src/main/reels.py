"""Writes the 1944 reel drawables anim_sl{reel}_part{cell}_{ABC} into the folder given.

Each is a one-shot animation-list: cell `cell` of reel `reel` rolls through the symbol frames
(anim_1..anim_6, with anim_XY between symbol X and symbol Y) and stops on its own symbol, digit
`cell` of ABC, at its reel's stop click.
"""
import itertools
import os
import sys

STOP_MS = {1: 1300, 2: 1900, 3: 2300}
FRAME_MS = 100

out = sys.argv[1]
os.makedirs(out, exist_ok=True)
for reel, stop in STOP_MS.items():
    for cell in (1, 2, 3):
        for abc in itertools.product("123456", repeat=3):
            symbol = int(abc[cell - 1])
            # Built backwards from the last frame: the symbols roll 1, 2, ... 6, 1, ...
            frames = ["anim_%d" % symbol]
            for k in range(stop // FRAME_MS):
                before = (symbol - 2) % 6 + 1
                if k % 2 == 0:
                    frames.append("anim_%d%d" % (before, symbol))
                else:
                    symbol = before
                    frames.append("anim_%d" % symbol)
            items = "".join('    <item android:drawable="@drawable/%s" android:duration="%d" />\n'
                            % (frame, FRAME_MS) for frame in reversed(frames))
            name = "anim_sl%d_part%d_%s.xml" % (reel, cell, "".join(abc))
            with open(os.path.join(out, name), "w") as f:
                f.write('<?xml version="1.0" encoding="utf-8"?>\n'
                        '<animation-list xmlns:android="http://schemas.android.com/apk/res/android"'
                        ' android:oneshot="true">\n' + items + '</animation-list>\n')
