#!/usr/bin/env python3
"""Checks data/text the way the app's readers parse it (FileUtil, TopicFragment) and writes the
placeholder media under data/media: a PNG per topic and per pictured word, a silent MP3 per
spoken text, named as FileUtil.getImageName and PlayAudio.playOfflineAudio name them.
Run from the repository root: python3 data/course.py"""
import collections, hashlib, os, re, shutil, struct, sys, zlib

DATA = os.path.dirname(os.path.abspath(__file__))
LANGS = ['vi', 'es']  # R.array.language_code
TESTS = ['test_beginner', 'test_intermediate', 'test_advanced']
TEST_MIN = {1: 2, 2: 2, 3: 2, 4: 2, 5: 5, 6: 5, 7: 6, 8: 2, 9: 2, 10: 2}  # FileUtil.getListTestFragment
errors = []


def err(msg):
    errors.append(msg)


def strip(s, chars):
    for c in chars:
        s = s.replace(c, '')
    return s


def audio_name(text):  # PlayAudio.playOfflineAudio
    return strip(text.strip().replace(' ', '_'), '?:*,.!\'\u2019"').lower() + '.mp3'


def image_name(text):  # FileUtil.getImageName
    return strip(text.lower().replace(' ', '_'), '?:*,.!\'\u2019"') + '.png'


def jsplit(s, sep):  # Java String.split drops trailing empty strings
    parts = re.split(sep, s)
    while parts and parts[-1] == '':
        parts.pop()
    return parts


def read(path):
    with open(path, encoding='utf-8') as f:
        lines = f.read().split('\n')
    if lines[-1] == '':
        lines.pop()
    for n, line in enumerate(lines):  # one record per line, so each line is encrypted alone
        if line != line.strip() or not line or line.endswith('@') == (n == len(lines) - 1):
            err('%s:%d: a record per line, "@" at the end of every line but the last' % (path, n + 1))
    return lines


def records(path):  # readLessonFile / readTextFile, then .replace("\n", "").split("@")
    return jsplit(''.join(l + '\n' for l in read(path)).replace('\n', ''), '@')


def answers(field, n=4):
    items = [a.split('#') for a in field.split('$')]
    if len(items) < n or sum(1 for a in items if len(a) > 1 and a[1].strip() == '1') != 1:
        raise ValueError('needs %d answers, one marked #1' % n)
    return [a[0].strip() for a in items]


def parts(field):  # text*0&missing*1&text*0
    ps = [p.split('*') for p in field.split('&')]
    return [p[0].strip() for p in ps], [p[0].strip() for p in ps if len(p) > 1 and p[1].strip() == '1']


def question(rec, lang, spoken, pictured, english):
    """Parses one record as the getXxxQuestion methods do and collects what the screens play and show."""
    f = rec.split('|')
    typ = int(f[1])
    need = {1: 4, 2: 4, 3: 5, 4: 4, 7: 7, 10: 5}.get(typ, 7)
    if len(f) < need or typ not in range(1, 11):
        raise ValueError('type %d needs %d fields' % (typ, need))
    int(f[0])
    if typ in (1, 2):
        words = answers(f[3])
        spoken += words
        english += words
        if typ == 1:
            pictured += words
    elif typ == 3:
        answer = strip(f[3].strip(), '!.?,')
        tiles = collections.Counter(t.strip().lower() for t in f[4].split('$'))
        if not answer.isalpha() or collections.Counter(answer.lower()) - tiles:
            raise ValueError('the tiles must spell the answer')
        spoken.append(f[3].strip())
        english.append(f[3].strip())
    elif typ == 4:
        answers(f[3])
        spoken.append(f[2].strip())
        english.append(f[2].strip())
    elif typ in (5, 6, 8, 9):
        script = f[6].strip()
        correct = jsplit(strip(f[4].strip(), '!.?,'), r'\s*&\s*')
        chips = [c.strip() for c in jsplit(strip(f[5].strip(), '!.?,'), r'\s*\$\s*')]
        if script not in ('en', 'vi') or (lang != 'vi' and script != 'en'):
            raise ValueError('answerLanguage must be en (or vi in vi files)')
        if collections.Counter(c.lower() for c in correct) - collections.Counter(c.lower() for c in chips):
            raise ValueError('the chips must hold every correct word')
        sentence = f[2].strip() if typ in (8, 9) or script == 'vi' else f[3].strip()
        arranged = f[2] if typ in (8, 9) and script == 'en' else f[3]
        if strip(arranged, '!.?,').split() != correct:
            raise ValueError('the correct words must be the sentence to arrange')
        spoken.append(sentence)
        english.append(sentence)
        if script == 'en':
            spoken += chips
    elif typ == 7:
        text, missing = parts(f[4].strip())
        choices = [c.strip().lower() for c in f[5].split('$')]
        if len(missing) != 1 or len(choices) < 4 or missing[0].lower() not in choices:
            raise ValueError('one missing part, four choices holding it')
        if re.sub(r' ([.,!?])', r'\1', ' '.join(text)) != f[3].strip():
            raise ValueError('the parts must make the sentence')
        spoken.append(f[3].strip())
        english += [f[3].strip()] + choices
    elif typ == 10:
        int(f[4].strip())
        spoken.append(f[2].strip())
        english.append(f[2].strip())
    return typ


def vocab(path, spoken, pictured, english):  # getListVocab: lines joined with \n, split on @, trimmed
    items = jsplit(''.join(l + '\n' for l in read(path)), '@')
    seen = []
    for item in items:
        f = item.strip().split('|')
        if len(f) < 8 or not f[3].strip() or int(f[7]) not in (0, 1):
            err('%s: bad vocab record %r' % (path, item))
            continue
        int(f[0].strip())
        word, meaning = f[1].strip().lower(), f[2].strip().lower()
        for w, m in seen:  # VocabGameQuestionFragment.checkDuplicateVocab, for every pair
            if word in w or w in word or meaning in m or m in meaning:
                err('%s: %s and %s overlap' % (path, word, w))
        seen.append((word, meaning))
        if len(parts(f[5].strip())[1]) != 1:
            err('%s: example of %s needs one marked part' % (path, word))
        spoken.add(f[1].strip())
        pictured.add(f[1].strip())
        english += f[1:2] + f[3:6]
    if len(seen) < 4:
        err('%s: the vocab game needs four words' % path)


def check():
    """Returns {folder: (spoken texts, pictured words)} over both languages."""
    media = collections.defaultdict(lambda: (set(), set()))
    english = {}
    with open(os.path.join(DATA, 'index_words.txt'), encoding='utf-8') as f:
        index = set(f.read().split('\n'))  # the words index.db is made from
    for lang in LANGS:
        base = os.path.join(DATA, 'text', lang)
        topics = [r.split('|') for r in records(os.path.join(base, 'topic', 'topic.txt'))]
        if [t[0] for t in topics] != [str(i) for i in range(30)] or any(len(t) != 6 for t in topics):
            err('%s: 30 topics, ids 0..29 in order, six fields' % lang)
        if [t[5] for t in topics] != [str(i // 10 + 1) for i in range(30)]:
            err('%s: ten topics per level, field 5 = level + 1' % lang)
        names = [t[1] for t in topics] + TESTS
        for t in topics:
            if not re.fullmatch('[a-z]+', t[1]):
                err('%s: topic name %r' % (lang, t[1]))
            media['topic'][1].add(t[1])
        for name in names:
            spoken, pictured, eng = media[name][0], media[name][1], []
            lesson = os.path.join(base, name, name + '.txt')
            counts = collections.Counter()
            for n, rec in enumerate(records(lesson)):
                try:
                    got_spoken, got_pictured = [], []
                    counts[question(rec, lang, got_spoken, got_pictured, eng)] += 1
                    spoken.update(got_spoken)
                    pictured.update(got_pictured)
                except (ValueError, IndexError) as e:
                    err('%s record %d: %s' % (lesson, n + 1, e))
            if name in TESTS:
                if any(counts[t] < m for t, m in TEST_MIN.items()):
                    err('%s: a test needs %s, has %s' % (lesson, TEST_MIN, dict(counts)))
            else:
                topic = topics[names.index(name)]
                if sorted(counts) != list(range(1, 11)) or int(topic[4]) != sum(counts.values()):
                    err('%s: every type once or more, topic field 4 = %d records' % (lesson, sum(counts.values())))
                vocab(os.path.join(base, name, 'vocab.txt'), spoken, pictured, eng)
                if {w.lower() for w in pictured} - index:
                    err('%s: add %s to index_words.txt' % (name, {w.lower() for w in pictured} - index))
            english.setdefault(name, eng)
            if english[name] != eng:
                err('%s: English differs between languages' % name)
    return media


def png(path, seed):
    """A 96x96 picture: one solid disc, its colour taken from the word."""
    h = hashlib.md5(seed.encode()).digest()
    size, fg, bg = 96, bytes(h[:3]), b'\xf4\xf4\xf4'
    rows = b''.join(b'\0' + b''.join(fg if (x - 47.5) ** 2 + (y - 47.5) ** 2 < 1600 else bg for x in range(size))
                    for y in range(size))
    chunk = lambda k, d: struct.pack('>I', len(d)) + k + d + struct.pack('>I', zlib.crc32(k + d))
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))


# ten silent MPEG-1 Layer III frames (32 kbit/s, 44.1 kHz, mono): about a quarter of a second
MP3 = (b'\xff\xfb\x10\xc4' + bytes(100)) * 10


def write_media(media):
    root = os.path.join(DATA, 'media')
    shutil.rmtree(root, ignore_errors=True)
    for folder, (spoken, pictured) in sorted(media.items()):
        for sub in ('audio', 'image') if folder != 'topic' else ('image',):
            os.makedirs(os.path.join(root, folder, sub), exist_ok=True)
        for word in pictured:
            png(os.path.join(root, folder, 'image', image_name(word)), word)
        for text in spoken:
            with open(os.path.join(root, folder, 'audio', audio_name(text)), 'wb') as f:
                f.write(MP3)


if __name__ == '__main__':
    media = check()
    if errors:
        sys.exit('\n'.join(errors))
    write_media(media)
    print('ok: %d folders, %d sounds, %d pictures' % (len(media), sum(len(s) for s, _ in media.values()),
                                                        sum(len(p) for _, p in media.values())))
