#!/bin/sh
# Writes an R class for each AAR in $1 (the folder of *.aar) into $2, from the AAR's own R.txt.
# Debian's aapt cannot compile the AndroidX libraries' res/, so their ids are not in the resource
# table; each symbol gets one fresh id in package 0x7e, shared by every library that names it, and
# the styleable arrays hold those ids (framework attributes keep theirs). A symbol that the app's
# own res/ also defines (in the app's R, $3) takes the app's id, so that the library finds it.
set -e
aars="$1"; out="$2"; app_r="$3"
{ [ -f "$app_r" ] && awk '/public static final class/ { t = $5 } /public static final int [a-zA-Z_0-9]*=/ { split($5, kv, "[=;]"); print "== app " t "/" kv[1] " " kv[2] }' "$app_r"; true
for aar in "$aars"/*.aar; do
  pkg=$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] || continue
  echo "== $pkg"
  unzip -p "$aar" R.txt 2>/dev/null || true
done; } | awk -v out="$out" '
function flush() {
  if (pkg == "") return
  dir = pkg; gsub(/\./, "/", dir); dir = out "/" dir; system("mkdir -p \"" dir "\"")
  f = dir "/R.java"
  print "package " pkg ";\npublic final class R {" > f
  for (t in types) {
    print "  public static final class " t " {" > f
    printf "%s", body[t] > f
    print "  }" > f
  }
  print "}" > f; close(f)
  delete types; delete body
}
/^== app / { ids[$3] = $4; next }
/^== / { flush(); pkg = $2; next }
$1 == "int[]" {
  v = ""
  for (i = 5; i <= NF; i++) if ($i ~ /^0x/) {
    x = $i; sub(/,$/, "", x); if ((pkg "/" x) in attrs) x = ids["attr/" attrs[pkg "/" x]]
    v = v (v == "" ? "" : ", ") x
  }
  types[$2] = 1; body[$2] = body[$2] "    public static final int[] " $3 " = { " v " };\n"; next
}
$1 == "int" && $2 == "styleable" {
  types[$2] = 1; body[$2] = body[$2] "    public static final int " $3 " = " $4 ";\n"; next
}
$1 == "int" {
  if ($2 == "attr") attrs[pkg "/" $4] = $3
  key = $2 "/" $3
  if (!(key in ids)) { if (!($2 in tid)) tid[$2] = ++ntypes; ids[key] = sprintf("0x7e%02x%04x", tid[$2], ++count[$2]) }
  types[$2] = 1; body[$2] = body[$2] "    public static final int " $3 " = " ids[key] ";\n"
}
END { flush() }'
