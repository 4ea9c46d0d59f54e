/*
 * Runs a fixed, straight-line Boolean circuit over the integer lanes of a shared KernelState. It
 * has no loops or branches, and each statement is an XOR, AND, OR or AND-with-complement between
 * lanes. Because these operators act bit by bit, every bit position across the lanes goes through
 * the same circuit independently of the others. Lanes serve as inputs, as results folded in by
 * XOR, and as scratch that is overwritten mid-round, so the statement order is the data flow. The
 * state is changed in place on every call, so repeated calls on one state compound, and anything
 * else holding that state sees the changes.
 */
package unnamed;

/**
 * Holds only the KernelState reference, so two instances built on the same state act on the same
 * lanes.
 */
final class PermutationRound
        implements BlockTransform {

    /**
     * The reference is fixed at construction, but the lane values behind it change on every
     * permute call.
     */
    private final KernelState state;

    /**
     * Stores the given state without copying or checking it; a null state surfaces as a
     * NullPointerException at the first lane access inside permute.
     */
    PermutationRound(KernelState state) {
        this.state = state;
    }

    /**
     * Applies one fixed round of bitwise mixing to the shared state lanes.
     * The byte arrays are not read or written.
     */
    @Override
    public final void permute(byte[] input, byte[] output) {

        // laneTk becomes lanePk & ~(laneSd ^ laneTk) across these two steps. laneSd is read here
        // with its incoming value before it is reused as scratch further down, so this step must
        // stay ahead of that reuse.
        state.laneTk = state.laneSd ^ state.laneTk;
        state.laneTk = state.lanePk & ~state.laneTk;
        // An XOR chain from laneQs through laneTi, lanePq, laneTk and laneQg into laneSu, where
        // each link reads the lane just written. Per bit, if laneQu=1 and laneQs=0, laneQs flips
        // to 1 and that flip carries through every later link.
        state.laneQs = state.laneQu ^ state.laneQs;
        state.laneTi = state.laneQs ^ state.laneTi;
        state.lanePq = state.laneTi ^ state.lanePq;
        state.laneTk = state.lanePq ^ state.laneTk;
        state.laneQg = state.laneTk ^ state.laneQg;
        state.laneSu = state.laneQg ^ state.laneSu;
        // laneTk's earlier value now lives only inside laneQg and laneSu, so laneTk is free to
        // hold laneOd | laneSu.
        state.laneTk = state.laneOd | state.laneSu;
        state.lanePq = state.laneOl ^ state.laneQg;
        state.laneSv = state.lanePq ^ state.laneSv;
        state.laneSv &= ~state.laneOd;
        // These two steps reduce to laneNv & ~lanePq: for laneNv=1010 and lanePq=0110, the OR is
        // 1110 and XOR with 0110 gives 1000, which equals 1010 & 1001. OR with laneOd then
        // follows.
        state.laneTi = state.laneNv | state.lanePq;
        state.laneTi = state.lanePq ^ state.laneTi;
        state.laneTi = state.laneOd | state.laneTi;
        // Since laneQs is now laneOl & ~laneQg, laneQs | laneQg equals laneOl | laneQg, and laneSd
        // ends as ((laneOl | laneQg) & ~laneNv) ^ laneQg.
        state.laneQs = state.laneOl & ~state.laneQg;
        state.laneSd = state.laneQs | state.laneQg;
        state.laneSd &= ~state.laneNv;
        state.laneSd = state.laneQg ^ state.laneSd;
        // laneRv's incoming bits reach the round only through laneTi, because laneRv is reloaded
        // right after this XOR.
        state.laneRv = state.laneQs ^ state.laneRv;
        state.laneTi = state.laneRv ^ state.laneTi;
        state.laneRv = state.laneNv | state.laneQs;
        state.laneRv = state.laneQg ^ state.laneRv;
        state.laneRv = state.laneOd & state.laneRv;
        // lanePq is read into laneOr before lanePq is overwritten with laneOd | laneOr, so
        // swapping these two steps would change laneOr.
        state.laneOr = state.laneQs & ~state.laneNv;
        state.laneOr = state.lanePq ^ state.laneOr;
        state.lanePq = state.laneOd | state.laneOr;
        state.laneRv = state.laneOr ^ state.laneRv;
        state.laneSv = state.laneOr ^ state.laneSv;
        // The next two steps split laneSv by laneRr. laneTi takes the bits that are also in
        // laneRr, and laneSv takes the bits in either lane. laneTi must read laneSv before the OR;
        // per bit, laneSv=1 and laneRr=0 give laneTi=0 and laneSv=1.
        state.laneSv = state.laneNf & ~state.laneSv;
        state.laneSv = state.laneTi ^ state.laneSv;
        state.laneTi = state.laneRr & state.laneSv;
        state.laneSv = state.laneRr | state.laneSv;
        // laneOr is reused for laneOl | laneQg, so laneNd ends as laneRv ^ (laneNf & ~(laneSu ^
        // (laneOd | laneOl | laneQg))).
        state.laneOr = state.laneOl | state.laneQg;
        state.laneNd = state.laneOd | state.laneOr;
        state.laneNd = state.laneSu ^ state.laneNd;
        state.laneNd = state.laneNf & ~state.laneNd;
        state.laneNd = state.laneRv ^ state.laneNd;
        state.laneRv = state.laneOr ^ state.laneNv;
        state.lanePq = state.laneRv ^ state.lanePq;
        // laneQm's incoming value enters here and is cleared where laneOd is set. It carries this
        // partial result until laneOr is rebuilt and joins it.
        state.laneQm = state.laneOr ^ state.laneQm;
        state.laneQm &= ~state.laneOd;
        // laneOr becomes laneQg & ~laneOl, and a few steps on laneQg & ~laneOr, which is laneQg &
        // laneOl. For laneQg=1100 and laneOl=1010 the first is 0100 and the second is 1000.
        state.laneOr = state.laneQg & ~state.laneOl;
        state.laneRv = state.laneOr & ~state.laneNv;
        state.laneRv = state.laneQs ^ state.laneRv;
        state.laneTk = state.laneRv ^ state.laneTk;
        state.laneTk = state.laneNf & state.laneTk;
        state.laneOr = state.laneQg & ~state.laneOr;
        state.laneOr = state.laneNv | state.laneOr;
        state.laneQm = state.laneOr ^ state.laneQm;
        state.laneQm = state.laneNf & state.laneQm;
        state.laneQm = state.lanePq ^ state.laneQm;
        // lanePk is still its incoming value here; it is read several more times before it is
        // replaced in a much later block.
        state.laneTi = state.laneQm ^ state.laneTi;
        state.laneTi ^= state.lanePk;
        state.laneSv = state.laneQm ^ state.laneSv;
        // The value built in laneSv is folded into laneRe. laneSv is then reloaded, and the next
        // pair gives laneNv & ~laneQg by the same OR-then-XOR reduction used above.
        state.laneRe = state.laneSv ^ state.laneRe;
        state.laneSv = state.laneNv | state.laneQg;
        state.laneSv = state.laneQg ^ state.laneSv;
        state.laneSv = state.laneOd | state.laneSv;
        state.laneSv = state.laneSd ^ state.laneSv;
        state.laneTk = state.laneSv ^ state.laneTk;
        // laneRr splits laneTk the same way it split laneSv: laneRr & laneTk reaches laneSt
        // through laneNd, and laneRr | laneTk reaches laneOi. The AND has to read laneTk before
        // the OR overwrites it.
        state.laneSv = state.laneRr & state.laneTk;
        state.laneSv = state.laneNd ^ state.laneSv;
        state.laneSt = state.laneSv ^ state.laneSt;
        state.laneTk = state.laneRr | state.laneTk;
        state.laneTk = state.laneNd ^ state.laneTk;
        state.laneOi = state.laneTk ^ state.laneOi;
        // A block driven by laneNa, laneOg, laneNi and laneNy starts here. laneRy is read into
        // laneQu before laneRy is overwritten with laneNa & laneOg.
        state.laneQu &= ~state.laneNi;
        state.laneQu = state.laneRy ^ state.laneQu;
        state.laneRy = state.laneNa & state.laneOg;
        state.laneTj = state.laneRy ^ state.laneTj;
        state.laneSo = state.laneTj ^ state.laneSo;
        state.laneSo = state.laneNy & state.laneSo;
        state.laneSo = state.laneQu ^ state.laneSo;
        state.laneSo &= state.lanePk;
        state.laneQu = state.laneNi & ~state.laneRy;
        state.laneQu = state.lanePf ^ state.laneQu;
        state.lanePf = state.laneNi & state.laneRy;
        state.lanePf = state.laneQi ^ state.lanePf;
        state.lanePf = state.laneNy & ~state.lanePf;
        state.lanePf = state.laneQu ^ state.lanePf;
        state.laneQo = state.lanePf ^ state.laneQo;
        state.laneOp = state.laneQo ^ state.laneOp;
        // laneOp masks laneOx, laneQb, laneTd and lanePy in turn, using the complement of the old
        // lane for every one except laneQb. Each result is XORed with another lane and passed on:
        // into laneOk, laneRb and laneNo, while lanePy keeps its result after adding laneNa.
        state.laneOx = state.laneOp & ~state.laneOx;
        state.laneOx = state.laneQn ^ state.laneOx;
        state.laneOk = state.laneOx ^ state.laneOk;
        state.laneQb = state.laneOp & state.laneQb;
        state.laneQb = state.laneTh ^ state.laneQb;
        state.laneRb = state.laneQb ^ state.laneRb;
        state.laneTd = state.laneOp & ~state.laneTd;
        state.laneTd = state.lanePh ^ state.laneTd;
        state.laneNo = state.laneTd ^ state.laneNo;
        state.lanePy = state.laneOp & ~state.lanePy;
        state.lanePy = state.laneSm ^ state.lanePy;
        state.lanePy ^= state.laneNa;
        // laneRy's previous value here is laneNa & laneOg. The rebuilt laneRy completes laneSo,
        // and laneSo is folded into laneOf.
        state.laneRy = state.laneNi & ~state.laneRy;
        state.laneRy = state.laneSr ^ state.laneRy;
        state.laneRy = state.laneNy & ~state.laneRy;
        state.laneRy = state.laneSw ^ state.laneRy;
        state.laneSo = state.laneRy ^ state.laneSo;
        state.laneOf = state.laneSo ^ state.laneOf;
        // laneSo = laneOn ^ laneOf. The pair after gives laneSr = laneSo & ~laneOv. laneSm first
        // equals laneSw and then becomes laneSo | laneOv, because an XOR of two sets with no
        // common bits is their OR.
        state.laneSo = state.laneOn ^ state.laneOf;
        state.laneSw = state.laneOv & ~state.laneSo;
        state.laneSr = state.laneOv & state.laneSo;
        state.laneSr = state.laneSo ^ state.laneSr;
        state.laneSm = state.laneOv & ~state.laneSo;
        state.laneSm = state.laneSo ^ state.laneSm;
        // laneSo must read laneSm before laneSm absorbs lanePd, giving lanePd & ~((laneOn ^
        // laneOf) | laneOv).
        state.laneSo = state.lanePd & ~state.laneSm;
        state.laneSm ^= state.lanePd;
        // laneTd = laneOf & ~laneOn, so laneQb = laneOf & ~laneTd reduces to laneOf & laneOn.
        // laneTh then becomes laneOf ^ (laneOv & ~(laneOf & laneOn)).
        state.laneTd = state.laneOf & ~state.laneOn;
        state.laneRm = state.laneTd ^ state.laneRm;
        state.lanePh = state.lanePd & ~state.laneRm;
        state.laneQb = state.laneOf & ~state.laneTd;
        state.laneTh = state.laneOv & ~state.laneQb;
        state.laneTh = state.laneOf ^ state.laneTh;
        state.laneQb = state.laneOv & ~state.laneQb;
        // laneOx, laneQn and laneQo all start from the same value laneOv & ~laneOf and then follow
        // different paths.
        state.laneOx = state.laneOv & ~state.laneOf;
        state.laneQn = state.laneOv & ~state.laneOf;
        state.laneQn = state.laneOn ^ state.laneQn;
        state.laneQn = state.lanePd | state.laneQn;
        state.laneQo = state.laneOv & ~state.laneOf;
        // lanePf = laneOn & laneOf feeds laneQu, laneOx and laneQi. laneQu here becomes lanePl |
        // (laneSw ^ (lanePf & ~lanePd)) and picks up laneTj later.
        state.lanePf = state.laneOn & state.laneOf;
        state.laneQu = state.lanePf & ~state.lanePd;
        state.laneQu = state.laneSw ^ state.laneQu;
        state.laneQu = state.lanePl | state.laneQu;
        state.laneOx = state.lanePf ^ state.laneOx;
        state.laneQi = state.laneOx & ~state.lanePd;
        state.laneQi = state.laneRm ^ state.laneQi;
        state.laneQi &= ~state.lanePl;
        // lanePr and lanePh are read into laneOx here, before both are rebuilt just below.
        state.laneOx &= state.lanePd;
        state.laneOx = state.lanePr ^ state.laneOx;
        state.laneOx &= ~state.lanePl;
        state.laneOx = state.lanePh ^ state.laneOx;
        state.laneOx = state.laneQl & state.laneOx;
        // The two steps after this one both leave lanePh & lanePd, one in lanePr and one back in
        // lanePh.
        state.lanePh = state.laneOv & state.lanePf;
        state.lanePh = state.laneOn ^ state.lanePh;
        state.lanePr = state.lanePh & state.lanePd;
        state.lanePh &= state.lanePd;
        state.lanePf = state.laneOv & state.lanePf;
        // laneRm is reused for laneOn & ~laneOf. laneTj is built from it twice, masked once by
        // lanePd for laneQu and once by laneOv for laneSo.
        state.laneRm = state.laneOn & ~state.laneOf;
        state.laneTj = state.lanePd & ~state.laneRm;
        state.laneTj = state.laneSr ^ state.laneTj;
        state.laneQu = state.laneTj ^ state.laneQu;
        state.laneTj = state.laneOv & ~state.laneRm;
        state.laneTj = state.laneTd ^ state.laneTj;
        state.laneSo = state.laneTj ^ state.laneSo;
        // laneRg, laneOx and lanePe form an XOR chain, so a flipped bit in laneSo flips the same
        // bit in all three.
        state.laneRg = state.laneSo ^ state.laneRg;
        state.laneOx = state.laneRg ^ state.laneOx;
        state.lanePe = state.laneOx ^ state.lanePe;
        state.laneRm = state.laneOv & state.laneRm;
        // laneOx now holds laneOf | laneOn. It is read by the laneQb, laneRa, lanePf and laneQo
        // steps before it is replaced.
        state.laneOx = state.laneOf | state.laneOn;
        state.laneQb = state.laneOx ^ state.laneQb;
        state.laneQn = state.laneQb ^ state.laneQn;
        state.laneQn = state.lanePl | state.laneQn;
        state.laneQn = state.laneSm ^ state.laneQn;
        state.lanePr = state.laneQb ^ state.lanePr;
        state.laneQb = state.laneOv & ~state.laneOx;
        state.laneQb &= state.lanePd;
        state.laneQb = state.laneRm ^ state.laneQb;
        state.laneQi = state.laneQb ^ state.laneQi;
        // laneQu is then overwritten with laneQi & ~lanePy, so laneQu's earlier value survives
        // only inside laneQi.
        state.laneQi = state.laneQl & ~state.laneQi;
        state.laneQi = state.laneQu ^ state.laneQi;
        state.laneQi ^= state.laneNi;
        state.laneQu = state.laneQi & ~state.lanePy;
        state.laneRa = state.laneOx ^ state.laneRa;
        state.lanePh = state.laneRa ^ state.lanePh;
        state.laneRa = state.laneOv & ~state.laneOx;
        state.laneRa = state.laneTd ^ state.laneRa;
        state.lanePf = state.laneOx ^ state.lanePf;
        state.lanePf = state.lanePd & ~state.lanePf;
        state.lanePf = state.laneSw ^ state.lanePf;
        // lanePd & ~laneQo is used twice, first for laneOx and then for laneQo itself, so laneOx
        // must read laneQo first.
        state.laneQo = state.laneOx ^ state.laneQo;
        state.laneOx = state.lanePd & ~state.laneQo;
        state.laneOx = state.laneTh ^ state.laneOx;
        state.laneOx = state.lanePl | state.laneOx;
        state.laneOx = state.lanePf ^ state.laneOx;
        state.laneOx = state.laneQl & state.laneOx;
        state.laneQo = state.lanePd & ~state.laneQo;
        state.laneQo = state.laneRa ^ state.laneQo;
        state.laneQo &= ~state.lanePl;
        state.laneQo = state.lanePh ^ state.laneQo;
        state.laneQo = state.laneQl & ~state.laneQo;
        state.laneQo = state.laneQn ^ state.laneQo;
        // After laneQo is folded into laneNk, it is reused for lanePd & laneOf. After mixing with
        // laneSr, lanePl and lanePr, that value joins laneOx, and laneOx goes into laneRu.
        state.laneNk = state.laneQo ^ state.laneNk;
        state.laneQo = state.lanePd & state.laneOf;
        state.laneQo = state.laneSr ^ state.laneQo;
        state.laneQo = state.lanePl | state.laneQo;
        state.laneQo = state.lanePr ^ state.laneQo;
        state.laneOx = state.laneQo ^ state.laneOx;
        state.laneRu = state.laneOx ^ state.laneRu;
        // laneOj and lanePa build a value that goes into laneRo and then into lanePj. Many of the
        // steps that follow read lanePj, mostly as lanePj | x or x & ~lanePj.
        state.laneOj = state.laneNa | state.laneOj;
        state.laneOj = state.lanePa ^ state.laneOj;
        state.laneRo = state.laneOj ^ state.laneRo;
        state.lanePj = state.laneRo ^ state.lanePj;
        // These two steps give lanePj & ~laneNh: for lanePj=1100 and laneNh=1010, the OR is 1110
        // and XOR with 1010 leaves 0100.
        state.laneRo = state.lanePj | state.laneNh;
        state.laneRo = state.laneNh ^ state.laneRo;
        state.laneRo = state.laneNp & state.laneRo;
        state.laneRo = state.lanePj ^ state.laneRo;
        state.laneOj = state.lanePm & ~state.lanePj;
        state.laneOj = state.laneNn ^ state.laneOj;
        state.lanePa = state.laneOd & ~state.lanePj;
        state.lanePa = state.lanePm ^ state.lanePa;
        // laneOx and laneQo divide lanePb by the same lanePa: laneOx takes the bits inside lanePa
        // and laneQo the bits outside it.
        state.laneOx = state.lanePb & state.lanePa;
        state.laneQo = state.lanePb & ~state.lanePa;
        // lanePr ends as laneNh & ~(lanePm & ~lanePj & ~lanePb).
        state.lanePr = state.lanePm & ~state.lanePj;
        state.lanePr &= ~state.lanePb;
        state.lanePr = state.laneNh & ~state.lanePr;
        state.laneSr = state.laneOn & ~state.lanePj;
        state.laneSr &= ~state.laneOf;
        // laneSi and laneSh are read here, before their own updates further down.
        state.laneQn = state.lanePj | state.laneSi;
        state.laneQn = state.laneRw ^ state.laneQn;
        state.lanePh = state.lanePn & ~state.lanePj;
        state.lanePh = state.laneSh ^ state.lanePh;
        state.lanePh = state.laneNp & ~state.lanePh;
        state.laneRa = state.laneNn & ~state.lanePj;
        state.laneRa = state.laneOl ^ state.laneRa;
        state.laneRa = state.lanePb & ~state.laneRa;
        state.laneRa = state.laneOj ^ state.laneRa;
        state.laneRa = state.laneNh & state.laneRa;
        state.laneOj = state.lanePj | state.laneOl;
        state.laneOj = state.laneNb ^ state.laneOj;
        state.laneOx = state.laneOj ^ state.laneOx;
        state.laneOj = state.lanePm & ~state.lanePj;
        state.laneOj = state.laneOl ^ state.laneOj;
        state.laneOj = state.lanePb & ~state.laneOj;
        state.lanePf = state.laneOn & ~state.lanePj;
        state.lanePf = state.lanePn ^ state.lanePf;
        state.lanePf &= state.laneNp;
        state.lanePf = state.laneSl ^ state.lanePf;
        // lanePn has just been read into lanePf. laneTh reads the reset lanePn before lanePn is
        // cleared where laneNp is set.
        state.lanePn = state.lanePj | state.laneRw;
        state.lanePn = state.laneNh ^ state.lanePn;
        state.laneTh = state.laneNp | state.lanePn;
        state.laneTh = state.laneSl ^ state.laneTh;
        state.laneTh &= ~state.laneOf;
        state.lanePn &= ~state.laneNp;
        // laneQn here still holds laneRw ^ (lanePj | laneSi), taken with the earlier laneSi.
        state.laneSi &= ~state.lanePj;
        state.laneSi = state.laneOn ^ state.laneSi;
        state.laneSi = state.laneNp & ~state.laneSi;
        state.laneSi = state.laneQn ^ state.laneSi;
        state.laneSi = state.laneOf | state.laneSi;
        state.laneQn = state.lanePj | state.laneSn;
        state.laneQn = state.lanePm ^ state.laneQn;
        state.laneSw = state.laneOl ^ state.lanePj;
        state.laneOw = state.lanePj | state.laneOw;
        state.laneOw = state.laneNh ^ state.laneOw;
        // The lanePj | laneSn value matches what laneQn read above with the same old laneSn. The
        // next pair reduces to laneSl & lanePj.
        state.laneSn = state.lanePj | state.laneSn;
        state.laneSn = state.laneNn ^ state.laneSn;
        state.laneQo = state.laneSn ^ state.laneQo;
        state.laneSn = state.laneSl & ~state.lanePj;
        state.laneSn = state.laneSl ^ state.laneSn;
        state.laneSn &= ~state.laneNp;
        state.laneSn = state.laneOf | state.laneSn;
        state.laneTd = state.laneOd & ~state.lanePj;
        state.laneTd = state.laneOb ^ state.laneTd;
        state.laneTd = state.lanePb & ~state.laneTd;
        // laneOb is read into laneTd before being reset to laneOd ^ lanePj. That value goes into
        // laneQc and laneRa, and later into laneSw.
        state.laneOb = state.laneOd ^ state.lanePj;
        state.laneQc = state.laneOb ^ state.laneQc;
        state.laneRa = state.laneQc ^ state.laneRa;
        state.laneSl = state.lanePj | state.laneSl;
        state.laneSl = state.lanePv ^ state.laneSl;
        state.laneSl = state.laneOf | state.laneSl;
        state.laneSl = state.laneOw ^ state.laneSl;
        state.laneSl = state.laneNx | state.laneSl;
        // laneRc finishes with laneSw, which still holds laneOl ^ lanePj.
        state.laneRc &= ~state.lanePj;
        state.laneRc = state.laneOl ^ state.laneRc;
        state.laneRc = state.lanePb & ~state.laneRc;
        state.laneRc = state.laneSw ^ state.laneRc;
        // An XOR chain through lanePh, laneSi and laneSl lands in laneOy. laneOy and laneOi then
        // give laneOy | laneOi three times and laneOi & ~laneOy once.
        state.laneSh ^= state.lanePj;
        state.lanePh = state.laneSh ^ state.lanePh;
        state.laneSi = state.lanePh ^ state.laneSi;
        state.laneSl = state.laneSi ^ state.laneSl;
        state.laneOy = state.laneSl ^ state.laneOy;
        state.laneSl = state.laneOy | state.laneOi;
        state.laneSi = state.laneOy | state.laneOi;
        state.lanePh = state.laneOy | state.laneOi;
        state.laneSh = state.laneOi & ~state.laneOy;
        // lanePb & laneQa is computed twice because laneSw is overwritten in between, and each
        // copy is mixed with a different lane.
        state.laneQa ^= state.lanePj;
        state.laneSw = state.lanePb & state.laneQa;
        state.laneSw = state.laneQn ^ state.laneSw;
        // These two steps give laneSw | laneNh, since laneNh & ~laneSw shares no bits with laneSw.
        state.laneQn = state.laneNh & ~state.laneSw;
        state.laneQn = state.laneSw ^ state.laneQn;
        state.laneQn &= ~state.laneOt;
        state.laneSw = state.lanePb & state.laneQa;
        state.laneSw = state.laneOb ^ state.laneSw;
        state.laneSw = state.laneNh & state.laneSw;
        state.laneSw = state.laneRc ^ state.laneSw;
        state.laneQn = state.laneSw ^ state.laneQn;
        state.laneNc = state.laneQn ^ state.laneNc;
        // laneQa becomes laneNh & ~(laneQa | lanePb), which is read again when laneNe is updated.
        state.laneQa |= state.lanePb;
        state.laneQa = state.laneNh & ~state.laneQa;
        state.laneQn = state.lanePj | state.laneRw;
        state.laneQn &= ~state.laneOf;
        state.laneQn = state.laneRo ^ state.laneQn;
        state.laneQn &= ~state.laneNx;
        // laneRo becomes laneOd ^ (lanePj | lanePm) and is XORed into both laneOj and laneQp.
        state.laneRo = state.lanePj | state.lanePm;
        state.laneRo = state.laneOd ^ state.laneRo;
        state.laneOj = state.laneRo ^ state.laneOj;
        state.lanePr = state.laneOj ^ state.lanePr;
        state.laneQp = state.laneRo ^ state.laneQp;
        state.laneQp = state.laneNh & ~state.laneQp;
        state.laneQp = state.laneQo ^ state.laneQp;
        // These two steps give lanePj & ~laneRw. The result is XORed into laneSr, which still
        // holds laneOn & ~lanePj & ~laneOf, and then ORed with laneNx.
        state.laneQo = state.lanePj | state.laneRw;
        state.laneQo = state.laneRw ^ state.laneQo;
        state.laneSr = state.laneQo ^ state.laneSr;
        state.laneSr |= state.laneNx;
        // laneQo ends as laneRa ^ (laneOt | (laneOl ^ (laneNh & ~(laneNn ^ (lanePb & ~(lanePj |
        // laneOd)))))) and is folded into laneNw.
        state.laneQo = state.lanePj | state.laneOd;
        state.laneQo = state.lanePb & ~state.laneQo;
        state.laneQo = state.laneNn ^ state.laneQo;
        state.laneQo = state.laneNh & ~state.laneQo;
        state.laneQo = state.laneOl ^ state.laneQo;
        state.laneQo |= state.laneOt;
        state.laneQo = state.laneRa ^ state.laneQo;
        state.laneNw = state.laneQo ^ state.laneNw;
        state.laneQo = state.laneNo & ~state.laneNw;
        state.laneRa = state.laneNw ^ state.laneNo;
        state.laneNn = state.lanePb & ~state.lanePj;
        state.laneNn = state.lanePa ^ state.laneNn;
        state.laneQa = state.laneNn ^ state.laneQa;
        state.laneQa = state.laneOt | state.laneQa;
        state.laneQa = state.lanePr ^ state.laneQa;
        state.laneNe = state.laneQa ^ state.laneNe;
        // With laneNe complete, laneNe, laneOy and laneOi drive a block of small masks. laneNn,
        // lanePa and laneRo all receive lanePr & ~laneOy, where lanePr = laneNe & ~laneOi.
        state.laneQa = state.laneNe & ~state.laneOy;
        state.lanePr = state.laneNe & ~state.laneOi;
        state.laneNn = state.lanePr & ~state.laneOy;
        state.lanePa = state.lanePr & ~state.laneOy;
        state.laneRo = state.lanePr & ~state.laneOy;
        // These two steps give laneOy & ~laneNe: for laneOy=1100 and laneNe=1010, the OR is 1110
        // and XOR with 1010 leaves 0100.
        state.laneOj = state.laneOy | state.laneNe;
        state.laneOj = state.laneNe ^ state.laneOj;
        // laneSw = laneOi ^ laneNe is read by laneRc, laneQa and laneOb before it is replaced by
        // laneOi ^ (laneOy | laneSw).
        state.laneSw = state.laneOi ^ state.laneNe;
        state.laneRc = state.laneSw & ~state.laneOy;
        state.laneQa = state.laneSw ^ state.laneQa;
        state.laneOb = state.laneSw & ~state.laneOy;
        state.laneSw = state.laneOy | state.laneSw;
        state.laneSw = state.laneOi ^ state.laneSw;
        state.lanePh = state.laneNe ^ state.lanePh;
        state.lanePv = state.laneOy | state.laneNe;
        state.lanePv = state.lanePr ^ state.lanePv;
        state.laneQc = state.laneNe ^ state.laneOy;
        state.laneQb = state.laneNe & ~state.laneOy;
        state.laneRm = state.laneNe & ~state.laneOy;
        state.laneSm = state.laneOi | state.laneNe;
        state.laneSh = state.laneSm ^ state.laneSh;
        state.laneRg = state.laneOy | state.laneSm;
        state.laneRg = state.lanePr ^ state.laneRg;
        state.laneRo = state.laneSm ^ state.laneRo;
        state.laneRm = state.laneSm ^ state.laneRm;
        // laneSm is laneOi | laneNe, so laneSm & ~laneNe equals laneOi & ~laneNe.
        state.lanePr = state.laneSm & ~state.laneNe;
        state.laneSl = state.lanePr ^ state.laneSl;
        state.lanePr = state.laneOy | state.laneSm;
        state.laneSo = state.laneOy | state.laneNe;
        // laneTj is then replaced by laneOi & laneNe and finally by laneNe & ~laneTj, which
        // reduces to laneNe & ~laneOi.
        state.laneTj = state.laneOi & ~state.laneNe;
        state.laneTk = state.laneTj & ~state.laneOy;
        state.laneTk = state.laneOi ^ state.laneTk;
        state.laneQb = state.laneTj ^ state.laneQb;
        state.laneNd = state.laneTj & ~state.laneOy;
        state.laneNd = state.laneSm ^ state.laneNd;
        state.laneOb = state.laneTj ^ state.laneOb;
        state.laneTj = state.laneOi & state.laneNe;
        state.laneRc = state.laneTj ^ state.laneRc;
        state.laneSi = state.laneTj ^ state.laneSi;
        state.lanePa = state.laneTj ^ state.lanePa;
        state.laneSv = state.laneOy | state.laneTj;
        state.laneSv = state.laneOi ^ state.laneSv;
        state.laneTj = state.laneNe & ~state.laneTj;
        // laneSd is reused for laneOn ^ (laneRw & ~lanePj) and enters both laneRh and lanePn.
        state.laneSd = state.laneRw & ~state.lanePj;
        state.laneSd = state.laneOn ^ state.laneSd;
        state.laneRh = state.laneSd ^ state.laneRh;
        state.laneRh &= ~state.laneOf;
        state.laneRh = state.lanePf ^ state.laneRh;
        state.laneRh = state.laneNx | state.laneRh;
        // lanePn, laneTh and laneSr form an XOR chain into laneRs. laneRs then masks laneNe into
        // laneSr and lanePe into laneTh.
        state.lanePn = state.laneSd ^ state.lanePn;
        state.laneTh = state.lanePn ^ state.laneTh;
        state.laneSr = state.laneTh ^ state.laneSr;
        state.laneRs = state.laneSr ^ state.laneRs;
        state.laneSr = state.laneNe & ~state.laneRs;
        state.laneTh = state.lanePe & ~state.laneRs;
        // laneTd gathers laneNb and several more terms, ending with laneNq. laneQp, laneOx and
        // laneNb are then taken from laneTd together with lanePy and laneQi.
        state.laneNb &= ~state.lanePj;
        state.laneNb = state.lanePm ^ state.laneNb;
        state.laneTd = state.laneNb ^ state.laneTd;
        state.laneTd = state.laneNh & state.laneTd;
        state.laneTd = state.laneOx ^ state.laneTd;
        state.laneTd = state.laneOt | state.laneTd;
        state.laneTd = state.laneQp ^ state.laneTd;
        state.laneTd ^= state.laneNq;
        state.laneQp = state.lanePy | state.laneTd;
        state.laneOx = state.laneTd & ~state.lanePy;
        state.laneNb = state.laneQi | state.laneTd;
        // laneRw has just been cleared wherever lanePj is set, so the XOR with lanePj acts as an
        // OR, leaving lanePj | (laneRw & ~laneNp). For lanePj=1100, laneRw=0110 and laneNp=0010,
        // both forms give 1100.
        state.laneRw &= ~state.lanePj;
        state.laneRw &= ~state.laneNp;
        state.laneRw = state.lanePj ^ state.laneRw;
        state.laneRw = state.laneOf | state.laneRw;
        state.laneRw = state.laneQz ^ state.laneRw;
        state.laneQn = state.laneRw ^ state.laneQn;
        state.laneOg = state.laneQn ^ state.laneOg;
        state.laneQn = state.laneOn & ~state.lanePj;
        state.laneQn = state.laneNh ^ state.laneQn;
        state.laneQn &= ~state.laneNp;
        state.laneQn = state.laneOw ^ state.laneQn;
        // laneSn, laneRh and lanePc form an XOR chain, and laneRh is then reused for lanePc |
        // laneTi.
        state.laneSn = state.laneQn ^ state.laneSn;
        state.laneRh = state.laneSn ^ state.laneRh;
        state.lanePc = state.laneRh ^ state.lanePc;
        state.laneRh = state.lanePc | state.laneTi;
        // A block around laneNj starts here. laneSz is folded into laneNj and then reset to laneSs
        // ^ laneNj.
        state.laneSz &= ~state.laneNa;
        state.laneSz = state.laneNr ^ state.laneSz;
        state.laneSz = state.lanePk & state.laneSz;
        state.laneSz = state.lanePo ^ state.laneSz;
        state.laneNj = state.laneSz ^ state.laneNj;
        state.laneSz = state.laneSs ^ state.laneNj;
        // laneNr must read lanePo before lanePo is overwritten. laneNr keeps the bits of laneNj &
        // ~laneSe that lie inside laneQl, and lanePo takes the laneQl bits outside it.
        state.lanePo = state.laneNj & ~state.laneSe;
        state.laneNr = state.laneQl & state.lanePo;
        state.lanePo = state.laneQl & ~state.lanePo;
        state.lanePo = state.laneTb ^ state.lanePo;
        state.lanePo = state.laneRi & state.lanePo;
        // laneNj & ~laneSe is recomputed for laneQn and twice for lanePm, because each lane that
        // held it is overwritten in between.
        state.laneSn = state.laneNj & ~state.laneRl;
        state.laneSn = state.laneSe ^ state.laneSn;
        state.laneSn = state.laneQl & state.laneSn;
        state.laneQn = state.laneNj & ~state.laneSe;
        state.laneQn = state.laneRl ^ state.laneQn;
        state.laneOw = state.laneQl & state.laneQn;
        state.laneOw = state.laneSz ^ state.laneOw;
        state.lanePo = state.laneOw ^ state.lanePo;
        state.laneOw = state.laneQl | state.laneQn;
        state.laneOw = state.laneRi & state.laneOw;
        // laneRw and laneSz receive the same value, laneQl & (laneQd ^ (laneNj & laneSe)). Then
        // laneSz goes into the lanePm term and laneRw into the laneSs term.
        state.laneSz = state.laneNj & state.laneSe;
        state.laneSz = state.laneQd ^ state.laneSz;
        state.laneRw = state.laneQl & state.laneSz;
        state.laneSz = state.laneQl & state.laneSz;
        state.laneQz = state.laneNj & state.laneSe;
        state.laneQz = state.laneRl ^ state.laneQz;
        state.laneQz = state.laneQl & ~state.laneQz;
        state.lanePm = state.laneNj & ~state.laneSe;
        state.lanePm = state.laneQd ^ state.lanePm;
        state.laneSz = state.lanePm ^ state.laneSz;
        state.laneSz = state.laneRi & ~state.laneSz;
        state.lanePm = state.laneNj & ~state.laneSe;
        state.lanePm = state.laneTb ^ state.lanePm;
        state.lanePm = state.laneQl & state.lanePm;
        state.lanePm = state.laneRi & ~state.lanePm;
        // laneQd is reused for laneTb ^ laneNj. laneQk is rebuilt from its own old value and joins
        // laneQd, which is later ORed with lanePl.
        state.laneQd = state.laneTb ^ state.laneNj;
        state.laneSn = state.laneQd ^ state.laneSn;
        state.laneQd &= ~state.laneQl;
        state.laneQk = state.laneNj & ~state.laneQk;
        state.laneQk = state.laneTb ^ state.laneQk;
        state.laneQd = state.laneQk ^ state.laneQd;
        state.laneQd = state.laneRi & state.laneQd;
        state.laneQd = state.laneSn ^ state.laneQd;
        state.laneQd = state.lanePl | state.laneQd;
        state.laneSn = state.laneSe ^ state.laneNj;
        state.laneSn = state.laneQl & state.laneSn;
        state.laneSn = state.laneQk ^ state.laneSn;
        // lanePs is read here and by laneSs before it is reset from laneNo and laneOe below.
        state.laneQk = state.laneNj & ~state.lanePs;
        state.laneNr = state.laneQk ^ state.laneNr;
        state.laneSz = state.laneNr ^ state.laneSz;
        state.laneSz &= state.lanePl;
        state.laneSs = state.laneNj & ~state.laneSs;
        state.laneSs = state.lanePs ^ state.laneSs;
        // laneSj is masked twice by complement, by laneRi and then by lanePl, and is folded into
        // laneOo.
        state.laneSj = state.laneSs ^ state.laneSj;
        state.laneSj = state.laneRi & ~state.laneSj;
        state.laneSj = state.lanePl & ~state.laneSj;
        state.laneSj = state.lanePo ^ state.laneSj;
        state.laneOo = state.laneSj ^ state.laneOo;
        state.laneRw = state.laneSs ^ state.laneRw;
        state.laneRw = state.laneRi & state.laneRw;
        state.laneRw = state.laneSn ^ state.laneRw;
        state.laneRw &= state.lanePl;
        // These two steps give laneSe & ~laneNj: for laneSe=1100 and laneNj=1010, the AND is 1000
        // and XOR with 1100 leaves 0100.
        state.laneSn = state.laneNj & state.laneSe;
        state.laneSn = state.laneSe ^ state.laneSn;
        state.laneSn = state.laneQl & ~state.laneSn;
        state.laneSn = state.laneQn ^ state.laneSn;
        state.lanePm = state.laneSn ^ state.lanePm;
        state.laneRw = state.lanePm ^ state.laneRw;
        // From here laneOe, laneNo, laneNw and laneTi seed many lanes. laneNr first holds laneOe &
        // laneNw for lanePs, laneQk and laneSd, and only then becomes laneNw & ~laneOe.
        state.laneOe = state.laneRw ^ state.laneOe;
        state.laneRw = state.laneOe & ~state.laneNw;
        state.laneSn = state.laneOe & ~state.laneRw;
        state.laneSn ^= state.laneNo;
        state.laneQn = state.laneTi | state.laneOe;
        state.laneSs = state.lanePc | state.laneQn;
        state.laneSj = state.laneOe & ~state.laneTi;
        // laneSj is laneOe & ~laneTi, so laneOe & ~laneSj reduces to laneOe & laneTi, the value
        // laneRx gets at the end of this block.
        state.lanePo = state.laneOe & ~state.laneSj;
        state.lanePs = state.laneNo & ~state.laneOe;
        state.laneNr = state.laneOe & state.laneNw;
        state.lanePs = state.laneNr ^ state.lanePs;
        state.laneQk = state.laneNo & state.laneNr;
        state.laneTb = state.laneTi ^ state.laneOe;
        // lanePn, laneSd, laneQm and laneRj all start from laneNo & laneOe and are then XORed with
        // different lanes.
        state.lanePn = state.laneNo & state.laneOe;
        state.lanePn = state.laneRw ^ state.lanePn;
        state.laneSd = state.laneNo & state.laneOe;
        state.laneSd = state.laneNr ^ state.laneSd;
        state.laneNr = state.laneNw & ~state.laneOe;
        state.lanePf = state.laneNr | state.laneOe;
        state.lanePf ^= state.laneNo;
        state.laneQk = state.laneNr ^ state.laneQk;
        state.laneQm = state.laneNo & state.laneOe;
        state.laneQm = state.laneNr ^ state.laneQm;
        state.laneNr = state.laneNo & ~state.laneOe;
        state.laneNr = state.laneRw ^ state.laneNr;
        state.lanePq = state.laneNo & ~state.laneOe;
        state.laneOr = state.laneTi & ~state.laneOe;
        state.laneRv = state.laneOe | state.laneOr;
        state.laneQs = state.laneNw ^ state.laneOe;
        // laneSu becomes laneNo | laneQs, because its two parts share no bits. laneQj becomes
        // laneQs & ~laneNo.
        state.laneSu = state.laneNo & ~state.laneQs;
        state.laneSu = state.laneQs ^ state.laneSu;
        state.laneQj = state.laneNo & state.laneQs;
        state.laneQj = state.laneQs ^ state.laneQj;
        state.lanePq = state.laneQs ^ state.lanePq;
        state.laneSq = state.laneNo & state.laneQs;
        state.laneSq = state.laneOe ^ state.laneSq;
        state.laneRj = state.laneNo & state.laneOe;
        state.laneRj = state.laneNw ^ state.laneRj;
        state.laneRx = state.laneTi & state.laneOe;
        // laneQd goes into laneOa. laneQh is then built from laneNj and laneSe and passed through
        // laneQz, laneOw and laneSz into laneNm.
        state.laneQd = state.lanePm ^ state.laneQd;
        state.laneOa = state.laneQd ^ state.laneOa;
        state.laneQh = state.laneNj & state.laneQh;
        state.laneQh = state.laneSe ^ state.laneQh;
        state.laneQz = state.laneQh ^ state.laneQz;
        state.laneOw = state.laneQz ^ state.laneOw;
        state.laneSz = state.laneOw ^ state.laneSz;
        state.laneNm = state.laneSz ^ state.laneNm;
        // laneSr still holds laneNe & ~laneRs here.
        state.laneSr = state.laneNm & ~state.laneSr;
        // A block around laneSy starts here. laneNq, laneQy, lanePk and laneRy combine, and the
        // result goes into laneSy by XOR.
        state.laneNq &= state.laneNa;
        state.laneNq = state.lanePp ^ state.laneNq;
        state.laneNq = state.laneNi | state.laneNq;
        state.laneQy = state.laneNq ^ state.laneQy;
        state.laneQy &= ~state.lanePk;
        state.laneQy = state.laneRy ^ state.laneQy;
        state.laneSy = state.laneQy ^ state.laneSy;
        // laneRy and laneQy both become laneNt | (laneSy & ~laneTf).
        state.laneQy = state.laneSy & ~state.laneTf;
        state.laneRy = state.laneNt | state.laneQy;
        state.laneQy = state.laneNt | state.laneQy;
        state.laneQq = state.laneSy & state.laneQq;
        state.laneQq = state.laneTl ^ state.laneQq;
        state.laneQq = state.lanePx & ~state.laneQq;
        // laneTe reads its own old value and laneTn before laneTn is reset. laneTn then becomes
        // laneNt & (laneSy | laneTf), because laneSy & ~laneTf and laneTf share no bits.
        state.laneTe = state.laneSy & ~state.laneTe;
        state.laneTe = state.laneTn ^ state.laneTe;
        state.laneTn = state.laneSy & ~state.laneTf;
        state.laneTn = state.laneTf ^ state.laneTn;
        state.laneTn = state.laneNt & state.laneTn;
        state.laneQw = state.laneSy & ~state.laneQw;
        state.laneQw = state.laneRk ^ state.laneQw;
        state.laneQw = state.lanePx & ~state.laneQw;
        // laneRk, laneTl, laneNq and laneNi have all been read by earlier steps in this block
        // before these resets from laneSy.
        state.laneSx &= ~state.laneSy;
        state.laneRk = state.laneSy & ~state.laneNt;
        state.laneTl = state.laneSy & state.laneTf;
        state.laneNq = state.laneSy & ~state.lanePz;
        state.laneNq = state.laneQx ^ state.laneNq;
        state.laneNi = state.laneSy & state.laneTa;
        state.laneNi = state.laneSp ^ state.laneNi;
        state.laneNi = state.lanePx & ~state.laneNi;
        state.laneOc = state.laneSy & ~state.laneOc;
        state.laneOc = state.lanePu ^ state.laneOc;
        state.laneOc = state.lanePx & ~state.laneOc;
        state.laneOc = state.laneTe ^ state.laneOc;
        // These two steps give laneTf & ~laneSy: for laneSy=1100 and laneTf=1010, the AND is 1000
        // and XOR with 1010 leaves 0010. laneNt bits are then cleared.
        state.laneTe = state.laneSy & state.laneTf;
        state.laneTe = state.laneTf ^ state.laneTe;
        state.laneTe &= ~state.laneNt;
        state.lanePu = state.lanePg | state.laneSy;
        state.lanePu = state.laneQx ^ state.lanePu;
        state.laneNi = state.lanePu ^ state.laneNi;
        state.lanePu = state.laneSy & state.laneQx;
        state.lanePu = state.laneTg ^ state.lanePu;
        state.lanePu = state.lanePx & state.lanePu;
        state.lanePu = state.laneRt ^ state.lanePu;
        state.lanePu = state.laneRr & ~state.lanePu;
        state.lanePu = state.laneOc ^ state.lanePu;
        state.laneOu = state.lanePu ^ state.laneOu;
        // laneQv, laneSa and laneTa each combine laneSy with their own old value, so these steps
        // must run before those lanes are reused as scratch below.
        state.laneQv = state.laneSy & ~state.laneQv;
        state.laneQv = state.lanePg ^ state.laneQv;
        state.laneQv = state.lanePx & state.laneQv;
        state.laneQv = state.laneNq ^ state.laneQv;
        state.laneSa = state.laneSy & ~state.laneSa;
        state.laneSa = state.laneTg ^ state.laneSa;
        state.laneQq = state.laneSa ^ state.laneQq;
        state.laneTa = state.laneSy & state.laneTa;
        state.laneTa = state.laneTc ^ state.laneTa;
        state.laneTa = state.laneRr & ~state.laneTa;
        state.laneTa = state.laneQq ^ state.laneTa;
        // After laneNu is updated, laneTc = laneNu ^ laneNe is read for laneSa, laneTg and laneTa,
        // which all start as laneTc & ~laneRs, before laneTc is overwritten.
        state.laneNu = state.laneTa ^ state.laneNu;
        state.laneTa = state.laneNu | state.laneNe;
        state.laneQq = state.laneNu & ~state.laneRs;
        state.laneTc = state.laneNu ^ state.laneNe;
        state.laneSa = state.laneTc & ~state.laneRs;
        state.laneSa = state.laneNu ^ state.laneSa;
        state.laneSa = state.laneNm & ~state.laneSa;
        state.laneTg = state.laneTc & ~state.laneRs;
        state.laneTg = state.laneTa ^ state.laneTg;
        state.laneTg = state.laneNm & ~state.laneTg;
        state.laneTa = state.laneTc & ~state.laneRs;
        state.laneTa = state.laneNe ^ state.laneTa;
        state.laneSr = state.laneTa ^ state.laneSr;
        state.laneQq = state.laneTc ^ state.laneQq;
        state.laneQq = state.laneNm & state.laneQq;
        state.laneTa = state.laneRs | state.laneTc;
        state.laneTa = state.laneNu ^ state.laneTa;
        state.laneTg = state.laneTa ^ state.laneTg;
        // laneTa becomes laneRs & ~laneTc, and the next two steps split it by laneNm. laneTc must
        // read laneTa before laneTa is masked.
        state.laneTa = state.laneRs | state.laneTc;
        state.laneTa = state.laneTc ^ state.laneTa;
        state.laneTc = state.laneTa & state.laneNm;
        state.laneTa &= ~state.laneNm;
        // laneNq = laneNe & ~laneNu feeds lanePg, lanePu, laneTc and laneOc.
        state.laneNq = state.laneNe & ~state.laneNu;
        state.lanePg = state.laneRs | state.laneNq;
        state.lanePu = state.laneNm & ~state.laneNq;
        state.laneTc = state.laneNq ^ state.laneTc;
        state.laneTc = state.laneOk | state.laneTc;
        state.laneOc = state.laneNq & ~state.laneRs;
        // laneSp = laneNe & laneNu is set between the two laneRt steps, so laneRt sees it.
        state.laneRt = state.laneRs | state.laneNu;
        state.laneSp = state.laneNe & state.laneNu;
        state.laneRt = state.laneSp ^ state.laneRt;
        state.laneQq = state.laneRt ^ state.laneQq;
        state.laneTc = state.laneQq ^ state.laneTc;
        state.laneQq = state.laneNu & ~state.laneNe;
        state.laneRt = state.laneQq & ~state.laneRs;
        state.laneRt = state.laneNq ^ state.laneRt;
        state.lanePu = state.laneRt ^ state.lanePu;
        state.lanePu = state.laneOk | state.lanePu;
        state.lanePu = state.laneTg ^ state.lanePu;
        // lanePu is split by laneRu: laneTg takes the laneRu bits outside lanePu, and lanePu keeps
        // its bits outside laneRu. laneTg must read lanePu first.
        state.laneTg = state.laneRu & ~state.lanePu;
        state.lanePu &= ~state.laneRu;
        state.laneRt = state.laneNm & ~state.laneQq;
        state.laneRt = state.laneOc ^ state.laneRt;
        state.laneRt &= ~state.laneOk;
        state.lanePg = state.laneQq ^ state.lanePg;
        state.laneSa = state.lanePg ^ state.laneSa;
        state.laneRt = state.laneSa ^ state.laneRt;
        // laneSa = laneTc ^ (laneRu | laneRt) goes into laneNl. laneRt is then narrowed by laneRu
        // and XORed with laneTc and lanePx, and is read in later blocks with this value.
        state.laneSa = state.laneRu | state.laneRt;
        state.laneSa = state.laneTc ^ state.laneSa;
        state.laneNl = state.laneSa ^ state.laneNl;
        state.laneRt &= state.laneRu;
        state.laneRt = state.laneTc ^ state.laneRt;
        state.laneRt ^= state.lanePx;
        // laneTa ends as laneSr ^ (laneOk | (laneQq ^ laneTa)). It enters lanePu, which is folded
        // into lanePb, and laneTg, which is folded into lanePl.
        state.laneTa = state.laneQq ^ state.laneTa;
        state.laneTa = state.laneOk | state.laneTa;
        state.laneTa = state.laneSr ^ state.laneTa;
        state.lanePu = state.laneTa ^ state.lanePu;
        state.lanePb = state.lanePu ^ state.lanePb;
        state.laneTg = state.laneTa ^ state.laneTg;
        state.lanePl = state.laneTg ^ state.lanePl;
        // laneQx reads its own old value before it is reset. The chain through laneQw ends in
        // laneSc.
        state.laneQx = state.laneSy & ~state.laneQx;
        state.laneQx = state.laneQe ^ state.laneQx;
        state.laneQw = state.laneQx ^ state.laneQw;
        state.laneQw = state.laneRr & ~state.laneQw;
        state.laneQw = state.laneQv ^ state.laneQw;
        state.laneSc = state.laneQw ^ state.laneSc;
        // laneQv and laneQx both become laneSc & ~laneRs. laneQe and the narrowed laneQx then both
        // hold laneSc & ~laneRs & lanePe.
        state.laneQw = state.laneSc | state.laneQo;
        state.laneQv = state.laneSc & ~state.laneRs;
        state.laneQx = state.laneSc & ~state.laneRs;
        state.laneQe = state.laneQx & state.lanePe;
        state.laneQx &= state.lanePe;
        state.laneTg = state.lanePe | state.laneSc;
        state.laneTg &= ~state.laneOk;
        // laneTa = laneRs | laneSc splits lanePe: lanePu gets the bits outside laneTa and laneTa
        // the bits inside. lanePu must read laneTa first.
        state.laneTa = state.laneRs | state.laneSc;
        state.lanePu = state.lanePe & ~state.laneTa;
        state.laneTa = state.lanePe & state.laneTa;
        // lanePz combines its own old value with laneSy, laneRd, lanePx, laneSx, laneRr and laneNi
        // and is folded into laneSf.
        state.lanePz = state.laneSy & state.lanePz;
        state.lanePz = state.laneRd ^ state.lanePz;
        state.lanePz = state.lanePx & ~state.lanePz;
        state.lanePz = state.laneSx ^ state.lanePz;
        state.lanePz = state.laneRr & ~state.lanePz;
        state.lanePz = state.laneNi ^ state.lanePz;
        state.laneSf = state.lanePz ^ state.laneSf;
        state.lanePz = state.laneSf & ~state.laneNc;
        state.lanePz &= ~state.laneSt;
        state.laneNi = state.laneSf | state.laneOa;
        // These two steps give laneNc & ~laneNi, where laneNi = laneSf | laneOa.
        state.laneSx = state.laneNc | state.laneNi;
        state.laneSx = state.laneNi ^ state.laneSx;
        state.laneSx = state.laneOi & state.laneSx;
        // laneRd is split by laneOi into laneSr (inside) and laneRd (outside), so laneSr must read
        // laneRd first.
        state.laneRd = state.laneNi & ~state.laneNc;
        state.laneRd = state.laneSf ^ state.laneRd;
        state.laneSr = state.laneOi & state.laneRd;
        state.laneRd &= ~state.laneOi;
        // laneQq and laneTc both start as laneNi & ~laneNc and then diverge.
        state.laneQq = state.laneNi & ~state.laneNc;
        state.laneTc = state.laneNi & ~state.laneNc;
        // Since laneNi is laneSf | laneOa, laneNi & ~laneOa equals laneSf & ~laneOa.
        state.laneSa = state.laneNi & ~state.laneOa;
        state.lanePg = state.laneNc | state.laneSa;
        state.lanePg = state.laneSf ^ state.lanePg;
        state.laneSa = state.laneNc | state.laneSa;
        state.laneSa |= state.laneOi;
        // laneNq and the later-masked laneOc both use laneSf & ~laneOa & ~laneNc.
        state.laneOc = state.laneSf & ~state.laneOa;
        state.laneNq = state.laneOc & ~state.laneNc;
        state.laneNq = state.laneOa ^ state.laneNq;
        state.laneOc &= ~state.laneNc;
        state.laneSp = state.laneSf & ~state.laneNc;
        // lanePp = laneSf ^ laneOa feeds laneSz, laneTc, laneRd, laneOc and later laneNi. laneOw
        // reads laneSz before laneSz is cleared where laneOi is set.
        state.lanePp = state.laneSf ^ state.laneOa;
        state.laneSz = state.lanePp & ~state.laneNc;
        state.laneOw = state.laneOi | state.laneSz;
        state.laneOw = state.lanePg ^ state.laneOw;
        state.laneSz &= ~state.laneOi;
        state.laneSz = state.laneNq ^ state.laneSz;
        state.laneTc = state.lanePp ^ state.laneTc;
        state.laneTc &= ~state.laneOi;
        state.laneTc = state.lanePg ^ state.laneTc;
        // In this block laneRb enters laneTc, laneNq, laneOw, laneSr, lanePg, laneQh and laneRd,
        // each time by OR or by AND with its complement.
        state.laneTc |= state.laneRb;
        state.laneRd = state.lanePp ^ state.laneRd;
        // laneNq becomes laneOw ^ (laneRb | (laneOi & laneOc)). laneOc becomes lanePg ^ (laneOi &
        // ~laneOc) and then goes into laneTc.
        state.laneOc = state.lanePp ^ state.laneOc;
        state.laneNq = state.laneOi & state.laneOc;
        state.laneNq = state.laneRb | state.laneNq;
        state.laneNq = state.laneOw ^ state.laneNq;
        state.laneOc = state.laneOi & ~state.laneOc;
        state.laneOc = state.lanePg ^ state.laneOc;
        state.laneTc = state.laneOc ^ state.laneTc;
        // These two steps give laneSf & laneNc: for laneSf=1100 and laneNc=1010, the AND-NOT is
        // 0100 and XOR with 1100 leaves 1000.
        state.laneOc = state.laneSf & ~state.laneNc;
        state.laneOc = state.laneSf ^ state.laneOc;
        state.lanePg = state.laneOc & ~state.laneOi;
        state.laneSx = state.laneOc ^ state.laneSx;
        state.laneOw = state.laneNc | state.laneSf;
        state.laneOw = state.laneNi ^ state.laneOw;
        state.laneOw |= state.laneOi;
        state.laneOw = state.laneNc ^ state.laneOw;
        state.laneOw = state.laneRb | state.laneOw;
        state.laneOw = state.laneRd ^ state.laneOw;
        state.laneRd = state.laneSf & state.laneOa;
        // laneNi and laneQz both use the new laneRd = laneSf & laneOa.
        state.laneNi = state.laneOa & ~state.laneRd;
        state.laneNi = state.laneNc | state.laneNi;
        state.laneQz = state.laneRd ^ state.laneNc;
        state.laneSr = state.laneQz ^ state.laneSr;
        state.laneSr &= ~state.laneRb;
        state.lanePg = state.laneRd ^ state.lanePg;
        state.lanePg &= ~state.laneRb;
        // laneRd is reset to laneOa & ~laneSf. It feeds laneQh, laneSx, laneNi and laneQq, and
        // then its own next value.
        state.laneRd = state.laneOa & ~state.laneSf;
        state.laneQh = state.laneRd & ~state.laneOi;
        state.laneQh = state.laneOc ^ state.laneQh;
        state.laneQh &= ~state.laneRb;
        state.laneQh = state.laneSx ^ state.laneQh;
        state.laneQh = state.laneNk & ~state.laneQh;
        state.laneSx = state.laneRd & ~state.laneNc;
        state.laneSa = state.laneSx ^ state.laneSa;
        state.laneSa = state.laneNk & state.laneSa;
        state.laneSa = state.laneTc ^ state.laneSa;
        state.laneOt = state.laneSa ^ state.laneOt;
        state.laneNi = state.laneRd ^ state.laneNi;
        state.laneNi = state.laneOi & ~state.laneNi;
        state.laneNi = state.lanePp ^ state.laneNi;
        // laneOn absorbs the combined laneSr and laneQh. The new laneOn is split by lanePl, and
        // laneNi becomes lanePl | laneOn because laneOn & ~lanePl shares no bits with lanePl.
        state.laneSr = state.laneNi ^ state.laneSr;
        state.laneQh = state.laneSr ^ state.laneQh;
        state.laneOn = state.laneQh ^ state.laneOn;
        state.laneQh = state.laneOn & state.lanePl;
        state.laneSr = state.laneOn & ~state.lanePl;
        state.laneNi = state.laneOn & ~state.lanePl;
        state.laneNi = state.lanePl ^ state.laneNi;
        state.laneQq = state.laneRd ^ state.laneQq;
        state.laneQq &= ~state.laneOi;
        state.laneQq = state.laneQz ^ state.laneQq;
        state.lanePg = state.laneQq ^ state.lanePg;
        state.lanePg = state.laneNk & ~state.lanePg;
        state.lanePg = state.laneOw ^ state.lanePg;
        state.laneOh = state.lanePg ^ state.laneOh;
        // laneRd, still laneOa & ~laneSf, is run through laneNc, laneOi, laneRb, laneSz, laneNk
        // and laneNq and folded into laneSe.
        state.laneRd ^= state.laneNc;
        state.laneRd = state.laneOi & ~state.laneRd;
        state.laneRd = state.laneNc ^ state.laneRd;
        state.laneRd |= state.laneRb;
        state.laneRd = state.laneSz ^ state.laneRd;
        state.laneRd = state.laneNk & state.laneRd;
        state.laneRd = state.laneNq ^ state.laneRd;
        state.laneSe = state.laneRd ^ state.laneSe;
        // A block around laneRz, laneSy, laneTf and laneNt starts here. laneNa reads its own old
        // value and is built through laneRf, laneSb, lanePk and lanePt into laneRz.
        state.laneNa = state.laneRf & ~state.laneNa;
        state.laneNa = state.laneSb ^ state.laneNa;
        state.laneNa = state.lanePk & ~state.laneNa;
        state.laneNa = state.lanePt ^ state.laneNa;
        state.laneRz = state.laneNa ^ state.laneRz;
        state.laneTl = state.laneRz ^ state.laneTl;
        state.laneTl |= state.laneNt;
        state.laneNa = state.laneSy & state.laneRz;
        // lanePt = laneTf & laneRz, so lanePk = laneRz & ~lanePt reduces to laneRz & ~laneTf. For
        // laneRz=1100 and laneTf=1010, lanePt is 1000 and lanePk is 0100.
        state.lanePt = state.laneTf & state.laneRz;
        state.lanePk = state.laneRz & ~state.lanePt;
        state.laneSb = state.laneSy & ~state.lanePk;
        state.laneSb = state.lanePk ^ state.laneSb;
        state.laneSb |= state.laneNt;
        // lanePt | laneSy results, since laneSy & ~lanePt shares no bits with lanePt.
        state.lanePk = state.laneSy & ~state.lanePt;
        state.lanePk = state.lanePt ^ state.lanePk;
        state.lanePk &= ~state.laneNt;
        state.laneRf = state.laneNt & ~state.lanePt;
        // laneRd and laneSz both get laneSy & ~lanePt and are next read when they absorb lanePg
        // and laneNa further down.
        state.laneRd = state.laneSy & ~state.lanePt;
        state.laneNq = state.laneNt & state.lanePt;
        state.laneSz = state.laneSy & ~state.lanePt;
        state.lanePg = state.laneSy & state.lanePt;
        state.lanePg = state.laneRz ^ state.lanePg;
        state.laneQy = state.lanePg ^ state.laneQy;
        state.laneQy = state.laneRn & state.laneQy;
        state.lanePk = state.lanePg ^ state.lanePk;
        // The pair after this step gives laneOw & ~laneSy, which enters laneRf.
        state.laneOw = state.laneRz & ~state.laneTf;
        state.laneQq = state.laneSy & state.laneOw;
        state.laneQq = state.laneOw ^ state.laneQq;
        state.laneRf = state.laneQq ^ state.laneRf;
        state.laneRf = state.laneRn & ~state.laneRf;
        state.laneQq &= ~state.laneNt;
        state.laneQz = state.laneSy & state.laneOw;
        state.laneQz = state.laneTf ^ state.laneQz;
        state.laneRy = state.laneQz ^ state.laneRy;
        state.laneRy = state.laneRn & ~state.laneRy;
        state.laneRy = state.laneQq ^ state.laneRy;
        state.laneRy = state.lanePx & ~state.laneRy;
        // laneNa, still laneSy & laneRz, absorbs laneOw and goes into laneTl. It is then reset to
        // lanePt ^ (laneSy & laneOw).
        state.laneNa = state.laneOw ^ state.laneNa;
        state.laneTl = state.laneNa ^ state.laneTl;
        state.laneTl = state.laneRn & ~state.laneTl;
        state.laneNa = state.laneSy & state.laneOw;
        state.laneNa = state.lanePt ^ state.laneNa;
        state.laneNq = state.laneNa ^ state.laneNq;
        state.laneNq = state.laneRn & ~state.laneNq;
        state.laneNq = state.lanePk ^ state.laneNq;
        state.lanePk = state.laneNt & ~state.laneNa;
        state.lanePk = state.lanePg ^ state.lanePk;
        state.laneTl = state.lanePk ^ state.laneTl;
        state.laneTl = state.lanePx & state.laneTl;
        // lanePg = laneTf ^ laneRz is read by lanePt, twice by laneQq and by laneRd before lanePg
        // is reused.
        state.lanePk = state.laneRz & ~state.laneNt;
        state.lanePg = state.laneTf ^ state.laneRz;
        state.lanePt = state.laneSy & ~state.lanePg;
        state.laneQq = state.lanePg ^ state.laneSy;
        state.laneSb = state.laneQq ^ state.laneSb;
        state.laneQq = state.laneSy & ~state.lanePg;
        state.laneQq = state.laneOw ^ state.laneQq;
        state.laneQq ^= state.laneNt;
        state.laneRd = state.lanePg ^ state.laneRd;
        state.laneTe = state.laneRd ^ state.laneTe;
        state.laneQy = state.laneTe ^ state.laneQy;
        state.laneQy = state.lanePx & ~state.laneQy;
        // lanePk gathers laneSz ^ (laneRz & ~laneNt). laneTe adds lanePk, laneTl adds laneTe, and
        // laneTl is folded into laneNy.
        state.laneTe = state.laneNt & ~state.laneRz;
        state.laneTe = state.laneNa ^ state.laneTe;
        state.laneTe = state.laneRn & state.laneTe;
        state.laneNa = state.laneRz | state.laneTf;
        state.laneSz = state.laneNa ^ state.laneSz;
        state.lanePk = state.laneSz ^ state.lanePk;
        state.laneTe = state.lanePk ^ state.laneTe;
        state.laneTl = state.laneTe ^ state.laneTl;
        state.laneNy = state.laneTl ^ state.laneNy;
        // These two steps give laneNy & laneQi: for laneNy=1100 and laneQi=1010, the AND-NOT is
        // 0100 and XOR with 1100 leaves 1000.
        state.laneTl = state.laneNy & ~state.laneQi;
        state.laneTl = state.laneNy ^ state.laneTl;
        state.laneTl = state.lanePy | state.laneTl;
        // laneTe = laneNy ^ laneNc, laneSf and laneSt seed a block gated by laneOo and laneOg that
        // ends in lanePp.
        state.laneTe = state.laneNy ^ state.laneNc;
        state.lanePk = state.laneSf & state.laneTe;
        state.lanePk = state.laneNc ^ state.lanePk;
        state.laneSz = state.laneTe ^ state.laneSf;
        state.laneRd = state.laneSt | state.laneTe;
        state.lanePg = state.laneSf & state.laneTe;
        state.laneOw = state.laneSf & state.laneNy;
        state.laneQz = state.laneNc | state.laneNy;
        state.laneQz = state.laneSf & ~state.laneQz;
        state.laneQz &= ~state.laneSt;
        state.lanePp = state.laneNy & state.laneNc;
        // These two steps give lanePp & ~laneSf, where lanePp = laneNy & laneNc.
        state.laneSa = state.laneSf & state.lanePp;
        state.laneSa = state.lanePp ^ state.laneSa;
        state.laneRd = state.laneSa ^ state.laneRd;
        state.laneRd = state.laneOo & ~state.laneRd;
        state.laneRd = state.laneOg | state.laneRd;
        // laneTc reads lanePp before lanePp is cleared where laneSt is set.
        state.laneSa &= ~state.laneSt;
        state.laneTc = state.laneSt | state.lanePp;
        state.laneTc = state.laneSz ^ state.laneTc;
        state.lanePp &= ~state.laneSt;
        state.lanePp = state.lanePk ^ state.lanePp;
        state.lanePp = state.laneOo & ~state.lanePp;
        // laneSz = laneNy & ~laneTd seeds laneSx, laneOc, laneQd, lanePm, laneNs and laneRp. The
        // laneOc pair reduces to laneQi & ~laneSz.
        state.laneSz = state.laneNy & ~state.laneTd;
        state.laneSx = state.laneSz ^ state.laneQi;
        state.laneSx &= ~state.lanePy;
        state.laneOc = state.laneQi | state.laneSz;
        state.laneOc = state.laneSz ^ state.laneOc;
        state.laneSx = state.laneOc ^ state.laneSx;
        state.laneOc = state.laneSz & ~state.laneQi;
        state.laneQd = state.laneTd | state.laneSz;
        state.lanePm = state.laneQd & ~state.laneQi;
        state.laneNs = state.laneQd ^ state.laneQi;
        state.laneRp = state.lanePy | state.laneNs;
        state.laneRp = state.lanePm ^ state.laneRp;
        state.laneRp &= ~state.laneOg;
        state.laneQd &= ~state.laneQi;
        // laneSk and laneQt both get laneNy & ~laneQi, and laneQr gets laneQi | laneNy. Each is
        // later combined with laneQf.
        state.laneSk = state.laneNy & ~state.laneQi;
        state.laneQr = state.laneQi | state.laneNy;
        state.laneQt = state.laneNy & ~state.laneQi;
        // lanePw = laneNc & ~laneNy is later replaced by laneNc & ~lanePw, which reduces to laneNc
        // & laneNy.
        state.lanePw = state.laneNc & ~state.laneNy;
        state.laneQz = state.lanePw ^ state.laneQz;
        state.lanePp = state.laneQz ^ state.lanePp;
        state.lanePp &= ~state.laneOg;
        state.laneQz = state.laneSf & state.lanePw;
        state.laneQz &= ~state.laneSt;
        state.laneRq = state.laneSt & state.lanePw;
        state.lanePw = state.laneNc & ~state.lanePw;
        state.lanePg = state.lanePw ^ state.lanePg;
        state.laneNz = state.laneSf & ~state.lanePw;
        state.laneNz = state.laneTe ^ state.laneNz;
        state.laneNz = state.laneSt | state.laneNz;
        state.laneOw = state.lanePw ^ state.laneOw;
        state.lanePw = state.laneSf & ~state.laneNy;
        // laneSa ends as laneTc ^ (laneOo & ~(lanePw ^ laneSa)) and goes into lanePp together with
        // laneNt.
        state.laneSa = state.lanePw ^ state.laneSa;
        state.laneSa = state.laneOo & ~state.laneSa;
        state.laneSa = state.laneTc ^ state.laneSa;
        state.lanePp = state.laneSa ^ state.lanePp;
        state.lanePp ^= state.laneNt;
        // lanePp is split by laneRt. The laneTc pair yields laneRt & ~lanePp, and the laneSg pair
        // yields laneRt | lanePp.
        state.laneSa = state.lanePp & ~state.laneRt;
        state.laneTc = state.lanePp & state.laneRt;
        state.laneTc = state.laneRt ^ state.laneTc;
        state.lanePw = state.lanePp & state.laneRt;
        state.laneSg = state.lanePp & ~state.laneRt;
        state.laneSg = state.laneRt ^ state.laneSg;
        state.laneTp = state.lanePp & state.laneRt;
        // laneQf = laneNy ^ laneTd feeds laneQt and laneOx. It is then reset to laneTd & ~laneNy
        // for laneTm, laneSk, laneQd and laneOc.
        state.laneQf = state.laneNy ^ state.laneTd;
        state.laneQt = state.laneQf ^ state.laneQt;
        state.laneTo = state.laneQt & ~state.lanePy;
        state.laneTo = state.laneOg | state.laneTo;
        state.laneQf ^= state.laneQi;
        state.laneOx = state.laneQf ^ state.laneOx;
        state.laneQf = state.laneTd & ~state.laneNy;
        state.laneTm = state.laneQi | state.laneQf;
        state.laneQp = state.laneTm ^ state.laneQp;
        // These two steps give laneQp & laneOg: for laneQp=1100 and laneOg=1010, the AND-NOT is
        // 0100 and XOR with 1100 leaves 1000.
        state.laneTm = state.laneQp & ~state.laneOg;
        state.laneTm = state.laneQp ^ state.laneTm;
        state.laneTm = state.laneTi & ~state.laneTm;
        state.laneSk = state.laneQf ^ state.laneSk;
        // laneTl becomes laneOx ^ (laneOg | (laneSk ^ laneTl)). laneTm absorbs it and is folded
        // into laneOp.
        state.laneTl = state.laneSk ^ state.laneTl;
        state.laneTl = state.laneOg | state.laneTl;
        state.laneTl = state.laneOx ^ state.laneTl;
        state.laneTm = state.laneTl ^ state.laneTm;
        state.laneOp = state.laneTm ^ state.laneOp;
        state.laneSk = state.lanePy & ~state.laneSk;
        state.laneSk = state.laneOg | state.laneSk;
        state.laneQd = state.laneQf ^ state.laneQd;
        state.laneTm = state.laneQf ^ state.laneQi;
        state.laneTm = state.lanePy & ~state.laneTm;
        state.laneTm = state.laneQt ^ state.laneTm;
        state.laneSk = state.laneTm ^ state.laneSk;
        state.laneOc = state.laneQf ^ state.laneOc;
        state.laneQu = state.laneOc ^ state.laneQu;
        state.laneTo = state.laneQu ^ state.laneTo;
        // laneQf is still laneTd & ~laneNy here, so laneTd & ~laneQf reduces to laneTd & laneNy.
        state.laneQf = state.laneTd & ~state.laneQf;
        state.laneNb = state.laneQf ^ state.laneNb;
        state.laneNb = state.lanePy & state.laneNb;
        state.laneNb = state.lanePm ^ state.laneNb;
        // laneRp is folded into laneSy. The new laneSy, with laneRt and lanePp, drives the steps
        // that follow.
        state.laneRp = state.laneNb ^ state.laneRp;
        state.laneRp &= ~state.laneTi;
        state.laneRp = state.laneSk ^ state.laneRp;
        state.laneSy = state.laneRp ^ state.laneSy;
        // laneRp is reset twice: first to laneRt & ~laneSy for lanePw, then to laneSy ^ laneRt for
        // laneNb, lanePm, laneQu and lanePi.
        state.laneRp = state.laneRt & ~state.laneSy;
        state.lanePw = state.laneRp ^ state.lanePw;
        state.laneRp = state.laneSy ^ state.laneRt;
        state.laneNb = state.lanePp & state.laneRp;
        state.laneNb = state.laneSy ^ state.laneNb;
        state.lanePm = state.lanePp & state.laneRp;
        state.lanePm = state.laneRt ^ state.lanePm;
        state.laneQu = state.lanePp & state.laneRp;
        // laneOh is split by the new laneSy: laneOc gets the bits outside it and laneOx the bits
        // inside.
        state.laneOc = state.laneOh & ~state.laneSy;
        state.laneTm = state.laneSy & state.laneRt;
        state.laneQt = state.lanePp & ~state.laneTm;
        state.laneTl = state.laneRt & ~state.laneTm;
        state.laneTl = state.lanePp & ~state.laneTl;
        state.laneOx = state.laneOh & state.laneSy;
        // laneQp = laneSy | laneRt seeds many lanes, and laneNg and laneTt both start as lanePp &
        // ~laneQp.
        state.laneQp = state.laneSy | state.laneRt;
        state.lanePi = state.lanePp & state.laneQp;
        state.lanePi = state.laneRp ^ state.lanePi;
        state.laneTp = state.laneQp ^ state.laneTp;
        state.laneNg = state.lanePp & ~state.laneQp;
        state.laneTq = state.lanePp & state.laneQp;
        state.laneTq = state.laneRt ^ state.laneTq;
        state.laneTr = state.laneQp ^ state.lanePp;
        state.laneQt = state.laneQp ^ state.laneQt;
        state.laneTs = state.laneQp & ~state.laneRt;
        state.laneTs = state.lanePp & ~state.laneTs;
        state.laneTt = state.lanePp & ~state.laneQp;
        state.laneTt = state.laneSy ^ state.laneTt;
        // laneTv and the narrowed laneTu both equal lanePp & laneTu, taken before laneTu absorbs
        // laneQp.
        state.laneTu = state.laneSy & ~state.laneRt;
        state.laneQu = state.laneTu ^ state.laneQu;
        state.laneTv = state.lanePp & state.laneTu;
        state.laneTl = state.laneTu ^ state.laneTl;
        state.laneTu = state.lanePp & state.laneTu;
        state.laneTu = state.laneQp ^ state.laneTu;
        // laneQr, still laneQi | laneNy, absorbs laneQf, which is laneTd & laneNy here, and is
        // finished with laneQi, laneOg, laneSx, laneTi and laneTo into laneQg.
        state.laneQr = state.laneQf ^ state.laneQr;
        state.laneQf = state.laneQr & ~state.lanePy;
        state.laneQf = state.laneQd ^ state.laneQf;
        state.laneQf = state.laneOg | state.laneQf;
        state.laneQr &= ~state.lanePy;
        state.laneQr = state.laneQi ^ state.laneQr;
        state.laneQr = state.laneOg | state.laneQr;
        state.laneQr = state.laneSx ^ state.laneQr;
        state.laneQr = state.laneTi & state.laneQr;
        state.laneQr = state.laneTo ^ state.laneQr;
        state.laneQg = state.laneQr ^ state.laneQg;
        // laneQr is reused for laneNy & ~laneNc. The next pair gives laneQr & ~laneSf in laneTo.
        state.laneQr = state.laneNy & ~state.laneNc;
        state.laneTo = state.laneSf & state.laneQr;
        state.laneTo = state.laneQr ^ state.laneTo;
        state.laneSx = state.laneOo & ~state.laneTo;
        state.laneQd = state.laneSt | state.laneQr;
        state.laneQd = state.laneOw ^ state.laneQd;
        state.laneQd = state.laneOo & state.laneQd;
        state.laneQd = state.laneTo ^ state.laneQd;
        state.laneQd = state.laneOg | state.laneQd;
        // laneOw = laneNc | laneQr gives laneTw for laneQz, completes laneTo and is folded into
        // lanePz.
        state.laneTo = state.laneSf & ~state.laneQr;
        state.laneOw = state.laneNc | state.laneQr;
        state.laneTw = state.laneOw ^ state.laneSf;
        state.laneQz = state.laneTw ^ state.laneQz;
        state.laneQz = state.laneOo & state.laneQz;
        state.laneTo = state.laneOw ^ state.laneTo;
        state.laneTo &= ~state.laneSt;
        state.laneTo = state.lanePg ^ state.laneTo;
        state.lanePz = state.laneOw ^ state.lanePz;
        // laneQr | laneSf results, since laneSf & ~laneQr shares no bits with laneQr.
        state.laneOw = state.laneSf & ~state.laneQr;
        state.laneOw = state.laneQr ^ state.laneOw;
        state.laneOw &= state.laneSt;
        state.laneOw = state.laneTe ^ state.laneOw;
        state.laneSx = state.laneOw ^ state.laneSx;
        // laneSx and laneQd combine into laneNp, and laneQd is then reused for the last value of
        // the round.
        state.laneQd = state.laneSx ^ state.laneQd;
        state.laneNp = state.laneQd ^ state.laneNp;
        // laneQd ends as laneNs ^ (lanePy | (laneSz ^ (laneNy & ~laneQi))). laneNs is (laneTd |
        // laneSz) ^ laneQi from earlier, and laneSz is still laneNy & ~laneTd.
        state.laneQd = state.laneNy & ~state.laneQi;
        state.laneQd = state.laneSz ^ state.laneQd;
        state.laneQd = state.lanePy | state.laneQd;
        state.laneQd = state.laneNs ^ state.laneQd;
    }
}
