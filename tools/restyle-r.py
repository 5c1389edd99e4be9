#!/usr/bin/env python3
# Debian's aapt reads API-29 framework attributes, so unpack-aars.sh drops newer ones from the AARs'
# styleables; the AARs' own code still reads them (R.styleable.ColorStateListItem_android_lStar, ...).
# Puts them back into each generated R.java: the framework id into the styleable array (kept sorted,
# the other index fields moved to match) and the index field for it.
import glob, re, sys

ADD = {'ColorStateListItem': {'lStar': 0x01010647},
       'FontFamilyFont': {'fontVariationSettings': 0x01010570, 'ttcIndex': 0x0101056f}}

for f in glob.glob(sys.argv[1] + '/**/R.java', recursive=True):
    s = orig = open(f).read()
    for name, attrs in ADD.items():
        m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % name, s)
        if not m or ('int %s_android_' % name) + next(iter(attrs)) + ' ' in s:
            continue
        old = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
        new = sorted(old + list(attrs.values()))
        s = s[:m.start(1)] + ' ' + ', '.join('0x%08x' % v for v in new) + ' ' + s[m.end(1):]
        s = re.sub(r'(public static final int %s_\w+ = )(\d+);' % name,
                   lambda fm: fm.group(1) + str(new.index(old[int(fm.group(2))])) + ';', s)
        m = re.search(r'public static final int\[\] %s = \{[^}]*\};\n' % name, s)
        s = s[:m.end()] + ''.join('        public static final int %s_android_%s = %d;\n'
                                  % (name, a, new.index(v)) for a, v in attrs.items()) + s[m.end():]
    if s != orig:
        open(f, 'w').write(s)
