"""Lists layouts whose views have no order: a LinearLayout with two or more children and no orientation, a view that
fills a LinearLayout's direction ahead of other children, and three or more children with no place of their own (a
gravity, margin, rule or constraint, or the whole parent) in a FrameLayout,
RelativeLayout or ConstraintLayout. Usage: python3 build/layout_audit.py [LAYOUT.xml ...]"""
import glob
import os
import sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
RELATIVE_RULES = ['layout_below', 'layout_above', 'layout_toRightOf', 'layout_toLeftOf', 'layout_toEndOf',
                  'layout_toStartOf', 'layout_alignParentTop', 'layout_alignParentBottom', 'layout_alignParentLeft',
                  'layout_alignParentRight', 'layout_alignParentStart', 'layout_alignParentEnd', 'layout_centerInParent',
                  'layout_centerVertical', 'layout_centerHorizontal', 'layout_alignTop', 'layout_alignBottom',
                  'layout_alignLeft', 'layout_alignRight', 'layout_alignStart', 'layout_alignEnd', 'layout_alignBaseline']
FRAMES = {'FrameLayout': 'frame', 'RelativeLayout': 'relative', 'ConstraintLayout': 'constraint', 'CardView': 'frame'}


def name(view):
    return view.tag.split('.')[-1]


def label(view):
    view_id = view.get(ANDROID + 'id')
    return name(view) + ('#' + view_id.split('/')[-1] if view_id else '')


def placed(child, kind):
    if all(child.get(ANDROID + size) in ('match_parent', 'fill_parent') for size in ('layout_width', 'layout_height')):
        return True
    if kind == 'frame':
        return child.get(ANDROID + 'layout_gravity') is not None or any(
            child.get(ANDROID + m) for m in ('layout_marginTop', 'layout_marginBottom', 'layout_marginStart', 'layout_marginLeft'))
    if kind == 'relative':
        return any(child.get(ANDROID + rule) is not None for rule in RELATIVE_RULES)
    return any(key.startswith(APP + 'layout_constraint') for key in child.attrib)


def audit(path):
    findings = []
    for view in ET.parse(path).getroot().iter():
        children = list(view)
        if name(view) == 'LinearLayout' and len(children) > 1:
            orientation = view.get(ANDROID + 'orientation')
            if orientation is None:
                findings.append('%s: no orientation, %d children' % (label(view), len(children)))
            size = 'layout_height' if orientation == 'vertical' else 'layout_width'
            for child in children[:-1]:
                if child.get(ANDROID + size) in ('match_parent', 'fill_parent') and not child.get(ANDROID + 'layout_weight'):
                    findings.append('%s: %s fills it ahead of other children' % (label(view), label(child)))
                    break
        kind = FRAMES.get(name(view))
        unplaced = [label(child) for child in children if kind and not placed(child, kind)]
        if len(unplaced) >= 3:
            findings.append('%s: %d children with no place: %s' % (label(view), len(unplaced), ', '.join(unplaced)))
    return findings


if __name__ == '__main__':
    paths = sys.argv[1:] or sorted(glob.glob('src/main/res/layout/*.xml'))
    for path in paths:
        for finding in audit(path):
            print('%s: %s' % (os.path.basename(path), finding))
