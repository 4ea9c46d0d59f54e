/*
 * Runs one fixed sequence of AND, OR, XOR and NOT steps over the integer fields of a KernelState
 * that this object holds by reference from its constructor. There are no shifts, arithmetic
 * operations, loops or branches, so each bit position of every field is computed only from the
 * same bit position of other fields. Each step reads fields exactly as earlier steps left them, so
 * the steps must run in this order, and a second call starts from whatever the first call left.
 * Many fields act as reusable scratch that is written, read a few steps later and overwritten.
 * Others take XOR updates and carry the result through the rest of the method.
 */
package unnamed;

// Bitwise mixing step over the shared state lanes; the byte buffers are not read or written.
final class StateRound implements BlockTransform {

    /**
     * The same object the constructor received. The field is final, and transform changes nothing
     * except this object's fields, so every holder of that KernelState sees each update.
     */
    private final KernelState state;

    /**
     * Stores the given state without copying or checking it. A null argument is accepted here and
     * only fails, with a NullPointerException, at the first field access inside transform.
     */
    StateRound(final KernelState initialState) {
        super();
        this.state = initialState;
    }

    /**
     * Applies the whole sequence once. Neither array is touched, so null or arrays of any length
     * are accepted, and the only output is the changed KernelState fields. Reads and writes
     * interleave on the same fields, so moving, merging or dropping any step changes later
     * results.
     */
    @Override
    public final void transform(final byte[] in, final byte[] out) {
        // lanero is scratch here. Its entry value is discarded, and this laneod AND NOT laneot
        // value only feeds lanest before lanero is overwritten on the line after next.
        this.state.lanero = this.state.laneod & ~this.state.laneot;
        this.state.lanest ^= this.state.lanero;
        // This second lanero value, (lanepb OR laneot) XOR laneqz, is held until the updated
        // laneol exists, where it becomes the cleared part of laneol.
        this.state.lanero = this.state.lanepb | this.state.laneot;
        this.state.lanero ^= this.state.laneqz;
        // laneqk = laneot XOR laneod is a base for lanesl and lanepz right away. It is not written
        // again until it is ORed with the updated laneol much further down.
        this.state.laneqk = this.state.laneot ^ this.state.laneod;
        this.state.lanesl = this.state.laneqk ^ this.state.lanepb;
        this.state.lanepz = this.state.laneqk & ~this.state.lanepb;
        this.state.lanesj = this.state.laneot & this.state.laneod;
        // Clearing the lanepb bits of lanesj and then XORing lanesj back in leaves only the bits
        // set in both, so lanesk ends as lanesj AND lanepb. For lanesj=1100 and lanepb=1010: 1100
        // AND NOT 1010 is 0100, and 0100 XOR 1100 is 1000, which equals 1100 AND 1010.
        this.state.lanesk = this.state.lanesj & ~this.state.lanepb;
        this.state.lanesk ^= this.state.lanesj;
        // lanetd and laneri both start from lanepb OR lanesj. lanetd is XORed with laneqz at once,
        // while laneri keeps the plain OR until laneol is ORed into it.
        this.state.lanetd = this.state.lanepb | this.state.lanesj;
        this.state.lanetd ^= this.state.laneqz;
        this.state.laneri = this.state.lanepb | this.state.lanesj;
        this.state.lanera = this.state.laneod & ~this.state.lanesj;
        this.state.lanepp = this.state.lanepb | this.state.lanera;
        this.state.lanepp ^= this.state.laneqz;
        // laneti and lanerz begin from the same lanesj AND NOT lanepb value. They differ only in
        // the field XORed in next: laneot for laneti, laneod for lanerz.
        this.state.laneti = this.state.lanesj & ~this.state.lanepb;
        this.state.laneti ^= this.state.laneot;
        this.state.lanerz = this.state.lanesj & ~this.state.lanepb;
        this.state.lanerz ^= this.state.laneod;
        // laneqe and lanepu are changed in place from their entry values. laneoi is read here with
        // its entry value, because laneoi itself is XORed only later in the method.
        this.state.laneqe &= ~this.state.laneoi;
        this.state.laneqe ^= this.state.laneqv;
        this.state.lanepu |= this.state.laneoi;
        this.state.lanepu ^= this.state.laneqw;
        // lanepu is first (lanepu OR laneoi) XOR laneqw. Masking laneoy with its inverse keeps
        // only the laneoy bits where that intermediate is clear, and laneqe is then XORed in.
        this.state.lanepu = this.state.laneoy & ~this.state.lanepu;
        this.state.lanepu ^= this.state.laneqe;
        // First XOR update of lanenh. Many later masks read this value, and lanenh takes a second
        // XOR update late in the method.
        this.state.lanenh ^= this.state.lanepu;
        this.state.lanepu = this.state.laneoa & this.state.laneoi;
        this.state.lanepu ^= this.state.lanenc;
        // Each XOR in this chain feeds the next field. lanenz therefore absorbs lanepu together
        // with the entry values of lanesd, lanepv and laneqh. Those three hold running partial
        // values only until they are rebuilt just below.
        this.state.lanesd ^= this.state.lanepu;
        this.state.lanepv ^= this.state.lanesd;
        this.state.laneqh ^= this.state.lanepv;
        this.state.lanenz ^= this.state.laneqh;
        // laneqh, lanepv and lanesd are rebuilt from the new lanenz and lanenr. lanepv and lanesd
        // both receive lanenz OR lanenr, and only lanesd is reshaped further.
        this.state.laneqh = this.state.lanenr & ~this.state.lanenz;
        this.state.lanepv = this.state.lanenz | this.state.lanenr;
        this.state.lanesd = this.state.lanenz | this.state.lanenr;
        // XORing lanenr back out of lanenz OR lanenr leaves lanenz AND NOT lanenr. For lanenz=1100
        // and lanenr=1010 the OR is 1110, and 1110 XOR 1010 is 0100. The result is then kept only
        // where laneoh is set and lanenj is clear.
        this.state.lanesd ^= this.state.lanenr;
        this.state.lanesd = this.state.laneoh & ~this.state.lanesd;
        this.state.lanesd &= ~this.state.lanenj;
        // lanerc keeps its entry bits and gains every bit set in the new lanenz.
        this.state.lanerc = this.state.lanenz | this.state.lanerc;
        // lanern is cleared by the entry laneoi, XORed with lanesz and passed through lanesc into
        // lanepf. From here on, lanepf reads give this updated value until lanepf is XORed again
        // near the end.
        this.state.lanern &= ~this.state.laneoi;
        this.state.lanern ^= this.state.lanesz;
        this.state.lanesc ^= this.state.lanern;
        this.state.lanepf ^= this.state.lanesc;
        // lanesc is reused as lanepf AND laneop. lanesr absorbs it, is widened by lanend and is
        // XORed with lanepf.
        this.state.lanesc = this.state.lanepf & this.state.laneop;
        this.state.lanesr ^= this.state.lanesc;
        this.state.lanesr |= this.state.lanend;
        this.state.lanesr ^= this.state.lanepf;
        // laneoh AND lanesc XOR lanesc keeps the lanesc bits where laneoh is clear, so lanern
        // becomes lanesc AND NOT laneoh. With laneoh=1010 and lanesc=1100: 1000 XOR 1100 = 0100.
        this.state.lanern = this.state.laneoh & this.state.lanesc;
        this.state.lanern ^= this.state.lanesc;
        this.state.laneqy ^= this.state.lanern;
        this.state.laneqy = this.state.lanenz | this.state.laneqy;
        this.state.lanern = this.state.laneop & ~this.state.lanesc;
        // lanesz and lanepu both take laneoh AND NOT lanern. lanesz is held for a later XOR with
        // lanepo. lanepu is turned into the lanend bits where that value is clear.
        this.state.lanesz = this.state.laneoh & ~this.state.lanern;
        this.state.lanepu = this.state.laneoh & ~this.state.lanern;
        this.state.lanepu = this.state.lanend & ~this.state.lanepu;
        this.state.laneqe = this.state.lanern ^ this.state.laneoh;
        // laneqw ends as the bits set in laneoh and laneop but clear in lanepf. laneqv is lanend
        // with those bits removed.
        this.state.laneqw = this.state.laneop & ~this.state.lanepf;
        this.state.laneqw = this.state.laneoh & this.state.laneqw;
        this.state.laneqv = this.state.lanend & ~this.state.laneqw;
        // lanerp is XORed with the new lanepf and used once, to build lanepw, which is finally
        // ORed with laneox. The next step replaces lanerp with laneoh AND lanepf, so its XORed
        // value is not read again.
        this.state.lanerp ^= this.state.lanepf;
        this.state.lanepw = this.state.lanerp | this.state.lanend;
        this.state.lanepw = this.state.lanenz | this.state.lanepw;
        this.state.lanepw ^= this.state.lanerp;
        this.state.lanepw = this.state.laneox | this.state.lanepw;
        this.state.lanerp = this.state.laneoh & this.state.lanepf;
        this.state.lanepe = this.state.lanerp & ~this.state.lanend;
        // laneru first carries lanepf AND NOT laneop into lanesy. It is then rebuilt from the new
        // lanesy, masked by lanend and widened by lanenz.
        this.state.laneru = this.state.lanepf & ~this.state.laneop;
        this.state.lanesy ^= this.state.laneru;
        this.state.laneru = this.state.lanend & this.state.lanesy;
        this.state.laneru = this.state.lanenz | this.state.laneru;
        // lanesi = lanepf OR laneop goes into lanepo and laneqv. The updated lanepo passes through
        // lanepu into laneqy.
        this.state.lanesi = this.state.lanepf | this.state.laneop;
        this.state.lanepo ^= this.state.lanesi;
        this.state.lanepu ^= this.state.lanepo;
        this.state.laneqy ^= this.state.lanepu;
        this.state.laneqv ^= this.state.lanesi;
        this.state.laneqv &= ~this.state.lanenz;
        this.state.lanepu = this.state.lanend & ~this.state.lanepf;
        // lanepo is overwritten with lanepf XOR laneop. Its XOR-updated value from just above was
        // read only by lanepu.
        this.state.lanepo = this.state.lanepf ^ this.state.laneop;
        // laneqd alternates masks in this order: laneoh AND lanepo, XOR lanern, keep only where
        // lanend is clear, XOR lanerp, clear where lanenz is set, XOR lanepe, OR laneox, XOR
        // laneqy. The result is folded into lanerb. Swapping any two of these steps changes which
        // bits each mask sees.
        this.state.laneqd = this.state.laneoh & this.state.lanepo;
        this.state.laneqd ^= this.state.lanern;
        this.state.laneqd = this.state.lanend & ~this.state.laneqd;
        this.state.laneqd ^= this.state.lanerp;
        this.state.laneqd &= ~this.state.lanenz;
        this.state.laneqd ^= this.state.lanepe;
        this.state.laneqd = this.state.laneox | this.state.laneqd;
        this.state.laneqd ^= this.state.laneqy;
        this.state.lanerb ^= this.state.laneqd;
        this.state.lanesn ^= this.state.lanepo;
        this.state.lanesn ^= this.state.lanend;
        // lanesz, which still holds laneoh AND NOT lanern, is XORed with lanepo, cleared where
        // lanend is set and XORed with laneqe before it updates lanerc. lanesz is then rebuilt
        // twice more, from lanend AND lanepo and from laneoh AND lanepo.
        this.state.lanesz ^= this.state.lanepo;
        this.state.lanesz &= ~this.state.lanend;
        this.state.lanesz ^= this.state.laneqe;
        this.state.lanerc ^= this.state.lanesz;
        this.state.lanesz = this.state.lanend & this.state.lanepo;
        this.state.lanesz ^= this.state.laneqe;
        this.state.laneqv ^= this.state.lanesz;
        // The third lanesz value goes into laneru. laneru is then cleared where laneox is set and
        // XORed with the updated lanerc, and the result is folded into lanena.
        this.state.lanesz = this.state.laneoh & this.state.lanepo;
        this.state.lanesz ^= this.state.lanesc;
        this.state.lanesz |= this.state.lanend;
        this.state.lanesz ^= this.state.lanesy;
        this.state.laneru ^= this.state.lanesz;
        this.state.laneru &= ~this.state.laneox;
        this.state.laneru ^= this.state.lanerc;
        this.state.lanena ^= this.state.laneru;
        // laneru is rebuilt once more. It reaches laneno through lanepw, which still holds the
        // laneox-ORed value built earlier.
        this.state.laneru = this.state.laneoh & ~this.state.lanepo;
        this.state.laneru ^= this.state.lanesi;
        this.state.laneru |= this.state.lanend;
        this.state.laneru ^= this.state.laneqw;
        this.state.laneru &= ~this.state.lanenz;
        this.state.laneru ^= this.state.lanesn;
        this.state.lanepw ^= this.state.laneru;
        this.state.laneno ^= this.state.lanepw;
        // lanepu, which holds lanend AND NOT lanepf at this point, takes laneso, lanenz, lanesr,
        // laneox and laneqv in turn before it is folded into laneok.
        this.state.laneso ^= this.state.lanepo;
        this.state.lanepu ^= this.state.laneso;
        this.state.lanepu |= this.state.lanenz;
        this.state.lanepu ^= this.state.lanesr;
        this.state.lanepu |= this.state.laneox;
        this.state.lanepu ^= this.state.laneqv;
        this.state.laneok ^= this.state.lanepu;
        // lanepu is reset to laneng OR the new laneok. It is not read again until laneph is XORed
        // into it after the laneos update.
        this.state.lanepu = this.state.laneng | this.state.laneok;
        this.state.laneph = this.state.lanesa | this.state.laneph;
        this.state.laneph ^= this.state.lanens;
        this.state.laneow ^= this.state.laneph;
        // laneps is ANDed with the new laneow. lanesu, lanesb and laneqp are each set to laneow
        // AND NOT their own entry value, so each depends on both its old value and laneow.
        this.state.laneps &= this.state.laneow;
        this.state.laneps ^= this.state.lanert;
        this.state.lanesu = this.state.laneow & ~this.state.lanesu;
        this.state.lanesu ^= this.state.laners;
        this.state.lanesu &= ~this.state.laneqi;
        this.state.lanesb = this.state.laneow & ~this.state.lanesb;
        this.state.lanesb ^= this.state.lanesx;
        this.state.laneqp = this.state.laneow & ~this.state.laneqp;
        this.state.laneqp ^= this.state.lanerk;
        this.state.laneqp |= this.state.laneqi;
        this.state.laneqp ^= this.state.laneps;
        // First update of laneol, through laneqp. laneol then serves as a mask for much of the
        // code that follows.
        this.state.laneol ^= this.state.laneqp;
        this.state.laneqp = this.state.laneol | this.state.laneqz;
        this.state.laneqp ^= this.state.lanetb;
        this.state.laneqp = this.state.lanenh & ~this.state.laneqp;
        this.state.lanesl ^= this.state.laneol;
        this.state.lanetb = this.state.laneol & ~this.state.lanesq;
        this.state.lanetb ^= this.state.lanesk;
        // lanetb AND lanenh XOR lanetb leaves lanetb AND NOT lanenh. laneps then keeps the lanepj
        // bits where that value is clear.
        this.state.laneps = this.state.lanetb & this.state.lanenh;
        this.state.laneps ^= this.state.lanetb;
        this.state.laneps = this.state.lanepj & ~this.state.laneps;
        this.state.laneri |= this.state.laneol;
        this.state.laneri ^= this.state.lanepz;
        this.state.laneri &= this.state.lanenh;
        this.state.lanetd &= ~this.state.laneol;
        this.state.lanetd ^= this.state.laneql;
        this.state.lanetd = this.state.lanenh & ~this.state.lanetd;
        // lanero, still (lanepb OR laneot) XOR laneqz from the top, is the cleared part of laneol
        // here. It is then XORed with lanesq and passed into lanetd.
        this.state.lanero = this.state.laneol & ~this.state.lanero;
        this.state.lanero ^= this.state.lanesq;
        this.state.lanetd ^= this.state.lanero;
        // lanesk has held lanesj AND lanepb since the start. Here it is reshaped by laneol, lanenh
        // and lanesl and joins laneqp, whose final value updates lanenc.
        this.state.lanetc &= ~this.state.laneol;
        this.state.lanetc ^= this.state.lanepb;
        this.state.laneqp ^= this.state.lanetc;
        this.state.laneqp &= this.state.lanepj;
        this.state.lanesk &= ~this.state.laneol;
        this.state.lanesk ^= this.state.lanesj;
        this.state.lanesk = this.state.lanenh & ~this.state.lanesk;
        this.state.lanesk ^= this.state.lanesl;
        this.state.laneqp ^= this.state.lanesk;
        this.state.lanenc ^= this.state.laneqp;
        // laneqp, lanesk, lanesl and lanetc all receive lanesf OR lanenc, and each is later
        // changed along its own path. lanero starts from the same OR and is turned into lanenc AND
        // NOT lanesf: for lanenc=1100 and lanesf=1010, 1110 XOR 1010 = 0100.
        this.state.laneqp = this.state.lanesf | this.state.lanenc;
        this.state.lanesk = this.state.lanesf | this.state.lanenc;
        this.state.lanesl = this.state.lanesf | this.state.lanenc;
        this.state.lanetc = this.state.lanesf | this.state.lanenc;
        this.state.lanero = this.state.lanenc | this.state.lanesf;
        this.state.lanero ^= this.state.lanesf;
        // laneqz, lanepp and lanesq are each widened or cleared by laneol and XORed with a second
        // field. lanepp is folded into laneri before being replaced by lanenv AND NOT laneol.
        this.state.laneqz |= this.state.laneol;
        this.state.laneqz ^= this.state.lanest;
        this.state.lanepp |= this.state.laneol;
        this.state.lanepp ^= this.state.lanesq;
        this.state.laneri ^= this.state.lanepp;
        this.state.lanepp = this.state.lanenv & ~this.state.laneol;
        this.state.lanesq &= ~this.state.laneol;
        this.state.lanesq ^= this.state.laneti;
        // lanest and laneql receive the same lanenv AND (laneol OR lanenf). laneti then drops its
        // lanenf bits, becoming laneol AND NOT lanenf, and is XORed into lanest before lanest is
        // turned into laneod AND NOT lanest.
        this.state.laneti = this.state.laneol | this.state.lanenf;
        this.state.lanest = this.state.lanenv & this.state.laneti;
        this.state.laneql = this.state.lanenv & this.state.laneti;
        this.state.laneti &= ~this.state.lanenf;
        this.state.lanest ^= this.state.laneti;
        this.state.lanest = this.state.laneod & ~this.state.lanest;
        this.state.laneti = this.state.lanenv & ~this.state.laneol;
        this.state.lanetb = this.state.lanenv & this.state.laneol;
        this.state.lanerk = this.state.lanenf & ~this.state.laneol;
        this.state.laneql ^= this.state.lanerk;
        this.state.laneqx ^= this.state.laneql;
        this.state.laneqx &= this.state.laneqg;
        this.state.lanerk = this.state.lanenv & this.state.lanerk;
        this.state.lanerk ^= this.state.lanenf;
        this.state.laneql = this.state.laneol & this.state.lanenf;
        this.state.lanetb ^= this.state.laneql;
        this.state.lanetb = this.state.laneod & ~this.state.lanetb;
        this.state.lanetb ^= this.state.lanerk;
        this.state.lanesx = this.state.lanenv & this.state.laneql;
        this.state.lanesx = this.state.laneod & ~this.state.lanesx;
        this.state.lanesx ^= this.state.lanerq;
        this.state.laneqx ^= this.state.lanesx;
        // lanesx must read laneqx before laneqx is narrowed to laneqx AND lanerr on the next line.
        // In the reverse order lanesx would be lanerr OR (laneqx AND lanerr), which is just
        // lanerr.
        this.state.lanesx = this.state.laneqx | this.state.lanerr;
        this.state.laneqx &= this.state.lanerr;
        // lanerq and laners both start from lanenv AND NOT laneql. lanerq then keeps the laneod
        // bits outside it, while laners is XORed with laneol and folded into laneqs.
        this.state.lanerq = this.state.lanenv & ~this.state.laneql;
        this.state.lanerq = this.state.laneod & ~this.state.lanerq;
        this.state.laners = this.state.lanenv & ~this.state.laneql;
        this.state.laners ^= this.state.laneol;
        this.state.laneqs ^= this.state.laners;
        this.state.laneqs = this.state.laneqg & ~this.state.laneqs;
        this.state.laneti ^= this.state.laneql;
        this.state.laners = this.state.laneod & this.state.laneti;
        this.state.laners ^= this.state.lanerk;
        this.state.laners = this.state.laneqg & ~this.state.laners;
        this.state.laneti &= this.state.laneod;
        // laneql holds laneol AND lanenf at this point, so lanenf AND NOT laneql reduces to lanenf
        // AND NOT laneol. For laneol=1100 and lanenf=1010, laneql is 1000 and the result is 0010.
        this.state.laneql = this.state.lanenf & ~this.state.laneql;
        this.state.lanepp ^= this.state.laneql;
        this.state.laneti ^= this.state.lanepp;
        this.state.laneti = this.state.laneqg & ~this.state.laneti;
        this.state.laneti ^= this.state.lanetb;
        // lanest is rebuilt after laneqs absorbs it. Its new value includes laneow, and it then
        // masks many steps in the laneny part below.
        this.state.laneql = this.state.lanenv & ~this.state.laneql;
        this.state.laneql ^= this.state.laneol;
        this.state.lanest ^= this.state.laneql;
        this.state.laneqs ^= this.state.lanest;
        this.state.lanest = this.state.laneqs | this.state.lanerr;
        this.state.lanest ^= this.state.laneti;
        this.state.lanest ^= this.state.laneow;
        this.state.lanetc = this.state.lanest & ~this.state.lanetc;
        this.state.laneqs = this.state.lanerr & this.state.laneqs;
        this.state.laneqs ^= this.state.laneti;
        // laneoi takes its update here. Every later read of laneoi sees this value, whereas the
        // reads near the top used its entry value.
        this.state.laneoi ^= this.state.laneqs;
        this.state.laneqs = this.state.lanero & ~this.state.laneoi;
        // laners, holding laneqg-masked values, is XORed with lanerq and then feeds both laneqx
        // and lanesx, which update lanepa and lanepk respectively.
        this.state.lanerq ^= this.state.laneql;
        this.state.laners ^= this.state.lanerq;
        this.state.laneqx ^= this.state.laners;
        this.state.lanepa ^= this.state.laneqx;
        this.state.lanesx ^= this.state.laners;
        this.state.lanepk ^= this.state.lanesx;
        // lanepk AND NOT lanena shares no set bits with lanena, so the XOR acts as an OR and
        // lanesx becomes lanepk OR lanena. For lanepk=1100 and lanena=1010: 0100 XOR 1010 = 1110.
        // laners takes the matching lanepk AND lanena.
        this.state.lanesx = this.state.lanepk & ~this.state.lanena;
        this.state.lanesx ^= this.state.lanena;
        this.state.laners = this.state.lanepk & this.state.lanena;
        // laneqk still holds laneot XOR laneod from the start. Here it is ORed with laneol, XORed
        // with lanerz, masked by lanenh and XORed with lanesq, and it reaches lanenw through
        // laneps.
        this.state.laneqk = this.state.laneol | this.state.laneqk;
        this.state.laneqk ^= this.state.lanerz;
        this.state.laneqk = this.state.lanenh & ~this.state.laneqk;
        this.state.laneqk ^= this.state.lanesq;
        this.state.laneps ^= this.state.laneqk;
        this.state.lanenw ^= this.state.laneps;
        // lanequ uses its entry value as one input and alternates two AND NOT masks, lanenh then
        // lanepj. It carries lanepz, lanera and laneri, all set near the top, into lanene.
        this.state.lanequ = this.state.laneol | this.state.lanequ;
        this.state.lanequ ^= this.state.lanepz;
        this.state.lanequ = this.state.lanenh & ~this.state.lanequ;
        this.state.lanequ ^= this.state.lanera;
        this.state.lanequ = this.state.lanepj & ~this.state.lanequ;
        this.state.lanequ ^= this.state.laneri;
        this.state.lanene ^= this.state.lanequ;
        // These steps form the two-input combinations of the new lanene and lanenu. laneri reduces
        // to lanenu AND NOT lanene, and laneqx to lanene AND NOT lanenu. For lanene=1100 and
        // lanenu=1010: lanequ=1000, laneri=0010, lanera=0100, laneps=0010, lanesq=0110,
        // lanerz=1110, laneqx=0100.
        this.state.lanequ = this.state.lanene & this.state.lanenu;
        this.state.laneri = this.state.lanenu & ~this.state.lanequ;
        this.state.lanera = this.state.lanene & ~this.state.lanenu;
        this.state.lanepz = this.state.lanera & ~this.state.laneok;
        this.state.laneps = this.state.lanenu & ~this.state.lanene;
        this.state.laneqk = this.state.laneok & this.state.laneps;
        this.state.lanesq = this.state.lanene ^ this.state.lanenu;
        this.state.lanerz = this.state.lanenu | this.state.lanene;
        this.state.laneqx = this.state.lanerz & ~this.state.lanenu;
        // lanesj, still laneot AND laneod from the top, is rebuilt through alternating OR, AND and
        // XOR steps and then folded into lanenq.
        this.state.lanesj = this.state.laneol | this.state.lanesj;
        this.state.lanesj ^= this.state.lanerj;
        this.state.lanesj &= this.state.lanenh;
        this.state.lanesj ^= this.state.laneqz;
        this.state.lanesj &= this.state.lanepj;
        this.state.lanesj ^= this.state.lanetd;
        this.state.lanenq = this.state.lanesj ^ this.state.lanenq;
        // lanerd and lanerh each combine their own entry value with laneow. lanerd is ORed with
        // laneqi and held until lanerl arrives. lanerh joins lanesu and reaches lanenp.
        this.state.lanerd = this.state.laneow & ~this.state.lanerd;
        this.state.lanerd = this.state.lanenn ^ this.state.lanerd;
        this.state.lanerd = this.state.laneqi | this.state.lanerd;
        this.state.lanerh = this.state.laneow & this.state.lanerh;
        this.state.lanerh = this.state.lanerg ^ this.state.lanerh;
        this.state.lanesu ^= this.state.lanerh;
        this.state.lanenp = this.state.lanesu ^ this.state.lanenp;
        this.state.lanesu = this.state.lanenp ^ this.state.laneon;
        this.state.lanerh = this.state.lanesu & this.state.laneof;
        this.state.lanerh ^= this.state.lanesv;
        this.state.lanept = this.state.lanerh ^ this.state.lanept;
        this.state.lanerh = this.state.lanenp & ~this.state.lanepj;
        // lanepj OR lanerh equals lanepj OR lanenp, because lanerh is lanenp with the lanepj bits
        // removed. lanesv is that value without the laneon bits.
        this.state.lanesv = this.state.lanepj | this.state.lanerh;
        this.state.lanesv &= ~this.state.laneon;
        // lanerh AND NOT laneon XOR lanerh keeps the lanerh bits also set in laneon, so lanerg
        // ends as lanerh AND laneon AND laneof. For lanerh=1100 and laneon=1010: 0100 XOR 1100 =
        // 1000.
        this.state.lanerg = this.state.lanerh & ~this.state.laneon;
        this.state.lanerg ^= this.state.lanerh;
        this.state.lanerg &= this.state.laneof;
        this.state.lanenn = this.state.lanerh ^ this.state.laneon;
        this.state.lanenn = this.state.laneof & this.state.lanenn;
        this.state.lanerh = this.state.laneon | this.state.lanerh;
        this.state.lanesj = this.state.lanenp ^ this.state.lanepj;
        this.state.lanesg = this.state.lanesj ^ this.state.lanesg;
        this.state.lanetd = this.state.lanenp & ~this.state.laneon;
        this.state.lanepq = this.state.lanetd ^ this.state.lanepq;
        this.state.lanepq &= ~this.state.lanenx;
        // lanetd is taken as lanenp AND NOT laneon again, the same value lanepq just absorbed,
        // before being XORed with lanesj and narrowed by laneof.
        this.state.lanetd = this.state.lanenp & ~this.state.laneon;
        this.state.lanetd = this.state.lanesj ^ this.state.lanetd;
        this.state.lanetd &= this.state.laneof;
        this.state.lanetd ^= this.state.lanesv;
        this.state.lanetd = this.state.lanenx | this.state.lanetd;
        this.state.lanesv = this.state.lanenp | this.state.lanepj;
        this.state.laneqz = this.state.laneof & ~this.state.lanesv;
        this.state.laneqz ^= this.state.lanesu;
        this.state.laneqb ^= this.state.laneqz;
        this.state.lanesv = this.state.laneon | this.state.lanesv;
        this.state.lanesv ^= this.state.lanenp;
        this.state.laneqz = this.state.lanepj & ~this.state.lanenp;
        // laneqz is lanepj AND NOT lanenp, so lanepj AND NOT laneqz leaves lanepj AND lanenp. That
        // value is widened by laneon, XORed with laneqz, masked by laneof and passed into lanete.
        this.state.lanesu = this.state.lanepj & ~this.state.laneqz;
        this.state.lanesu = this.state.laneon | this.state.lanesu;
        this.state.lanesu ^= this.state.laneqz;
        this.state.lanesu &= this.state.laneof;
        this.state.lanesu ^= this.state.lanesj;
        this.state.lanete ^= this.state.lanesu;
        // lanepy takes laneqz, loses its lanenx bits, takes lanerg, and is then inverted against
        // lanenh and XORed with laneqb. The result updates laneog.
        this.state.lanepy ^= this.state.laneqz;
        this.state.lanepy &= ~this.state.lanenx;
        this.state.lanepy ^= this.state.lanerg;
        this.state.lanepy = this.state.lanenh & ~this.state.lanepy;
        this.state.lanepy ^= this.state.laneqb;
        this.state.laneog ^= this.state.lanepy;
        // The new laneog is combined with lanenq and lanena. laneqb and lanesu both come out as
        // laneog AND lanenq, and laneql as lanenq OR laneog, because lanerq OR laneog restores the
        // laneog bits that lanerq excluded.
        this.state.lanepy = this.state.laneog & ~this.state.lanenq;
        this.state.laneqb = this.state.laneog & ~this.state.lanepy;
        this.state.lanerg = this.state.lanena | this.state.laneog;
        this.state.lanesu = this.state.laneog & this.state.lanenq;
        this.state.lanesj = this.state.lanesu & this.state.lanena;
        this.state.lanerj = this.state.lanenq | this.state.laneog;
        this.state.lanerq = this.state.lanenq & ~this.state.laneog;
        this.state.laneql = this.state.lanerq | this.state.laneog;
        this.state.laneti = this.state.lanenq ^ this.state.laneog;
        this.state.lanetb = this.state.lanena | this.state.laneti;
        this.state.laneqz = this.state.laneon | this.state.laneqz;
        this.state.lanenn ^= this.state.laneqz;
        this.state.lanesm = this.state.lanenn ^ this.state.lanesm;
        this.state.lanesm &= this.state.lanenh;
        this.state.lanesm ^= this.state.lanete;
        this.state.laneoy ^= this.state.lanesm;
        this.state.lanesm = this.state.lanenp & this.state.lanepj;
        this.state.lanerh ^= this.state.lanesm;
        this.state.lanerh |= this.state.laneof;
        this.state.lanerh ^= this.state.lanery;
        this.state.laneqq ^= this.state.lanerh;
        this.state.laneqq &= this.state.lanenh;
        this.state.laneqq ^= this.state.lanept;
        this.state.laneoc ^= this.state.laneqq;
        // laneqq becomes the laneok bits outside laneoc and laneng. lanete and lanery both end as
        // laneng AND NOT laneoc AND NOT laneok. lanenn keeps laneng AND NOT laneoc without the
        // laneok mask.
        this.state.laneqq = this.state.laneoc | this.state.laneng;
        this.state.laneqq = this.state.laneok & ~this.state.laneqq;
        this.state.lanept = this.state.laneoc | this.state.laneok;
        this.state.lanerh = this.state.laneoc | this.state.laneng;
        this.state.lanery = this.state.laneng & ~this.state.laneoc;
        this.state.lanete = this.state.lanery & ~this.state.laneok;
        this.state.lanery &= ~this.state.laneok;
        this.state.lanenn = this.state.laneng & ~this.state.laneoc;
        // lanesm, still lanenp AND lanepj, loses its laneon bits. It is then used twice with
        // laneof: once as the kept part (lanesm AND laneof) and once as the cleared part (laneof
        // AND NOT lanesm).
        this.state.lanesm &= ~this.state.laneon;
        this.state.laneqz = this.state.lanesm & this.state.laneof;
        this.state.laneqz ^= this.state.lanesg;
        this.state.lanepq ^= this.state.laneqz;
        this.state.lanepq = this.state.lanenh & ~this.state.lanepq;
        this.state.lanesm = this.state.laneof & ~this.state.lanesm;
        this.state.lanesm ^= this.state.lanesv;
        this.state.lanetd ^= this.state.lanesm;
        this.state.lanepq ^= this.state.lanetd;
        this.state.lanepc ^= this.state.lanepq;
        this.state.lanepq = this.state.lanepc & ~this.state.lanena;
        // lanerl is built from its entry value and laneow in the same way as lanerd above.
        // Together they update lanent, which then masks most of the next steps along with lanenl
        // and lanepf.
        this.state.lanerl = this.state.laneow & ~this.state.lanerl;
        this.state.lanerl = this.state.laneqr ^ this.state.lanerl;
        this.state.lanerd ^= this.state.lanerl;
        this.state.lanent ^= this.state.lanerd;
        this.state.lanerd = this.state.lanend & ~this.state.lanent;
        this.state.lanerd = this.state.lanese ^ this.state.lanerd;
        this.state.lanerd &= ~this.state.lanenl;
        this.state.lanetg |= this.state.lanent;
        this.state.lanetg ^= this.state.laneqn;
        this.state.lanetg ^= this.state.lanenl;
        this.state.lanerl = this.state.laneqo & ~this.state.lanent;
        this.state.lanerl ^= this.state.lanerm;
        this.state.laneqr = this.state.lanent | this.state.laneqn;
        this.state.laneqr ^= this.state.lanend;
        this.state.lanere = this.state.laneqr ^ this.state.lanere;
        this.state.laneqr = this.state.laneoj & ~this.state.lanent;
        this.state.laneqr ^= this.state.laneqo;
        this.state.laneqr &= this.state.lanenl;
        this.state.lanetd = this.state.lanent | this.state.laneoj;
        this.state.lanetd ^= this.state.laneqn;
        this.state.lanetd |= this.state.lanenl;
        this.state.lanesm = this.state.lanent | this.state.laneoj;
        this.state.lanesv = this.state.lanerm ^ this.state.lanent;
        this.state.lanesv = this.state.lanenl & ~this.state.lanesv;
        this.state.lanesv ^= this.state.lanesm;
        this.state.lanesv |= this.state.lanepf;
        this.state.lanesm = this.state.lanend & ~this.state.lanent;
        this.state.lanesm |= this.state.lanenl;
        // laneqz becomes lanese AND lanent, since lanese AND NOT lanent XOR lanese keeps only the
        // lanese bits also in lanent. For lanese=1100 and lanent=1010: 0100 XOR 1100 = 1000. This
        // one value is XORed into lanerw, lanerd, laneqr and lanetf.
        this.state.laneqz = this.state.lanese & ~this.state.lanent;
        this.state.laneqz = this.state.lanese ^ this.state.laneqz;
        this.state.lanerw = this.state.laneqz ^ this.state.lanerw;
        this.state.lanerw |= this.state.lanepf;
        this.state.lanerd = this.state.laneqz ^ this.state.lanerd;
        this.state.lanerd |= this.state.lanepf;
        this.state.laneqr = this.state.laneqz ^ this.state.laneqr;
        this.state.laneqr &= ~this.state.lanepf;
        this.state.laneqr ^= this.state.lanent;
        this.state.laneqr = this.state.laneob & ~this.state.laneqr;
        this.state.lanetf = this.state.laneqz ^ this.state.lanetf;
        this.state.laneqz = this.state.lanenl | this.state.lanent;
        this.state.lanesv = this.state.laneqz ^ this.state.lanesv;
        this.state.lanesv = this.state.laneob & ~this.state.lanesv;
        this.state.laneqz = this.state.lanerm & ~this.state.lanent;
        this.state.laneqz ^= this.state.laneoj;
        this.state.laneqz &= this.state.lanenl;
        this.state.laneqz ^= this.state.laneoj;
        this.state.laneqz |= this.state.lanepf;
        this.state.lanesg = this.state.lanent | this.state.laneqn;
        this.state.lanese &= ~this.state.lanent;
        this.state.lanese ^= this.state.laneqo;
        this.state.lanepx = this.state.lanese ^ this.state.lanepx;
        this.state.lanepx &= ~this.state.lanepf;
        this.state.lanepx ^= this.state.lanetg;
        this.state.lanetg = this.state.lanerv & ~this.state.lanent;
        this.state.lanetg ^= this.state.lanend;
        this.state.lanetg &= this.state.lanenl;
        this.state.lanetg ^= this.state.lanesg;
        this.state.lanerw ^= this.state.lanetg;
        // laneqn is read by lanerm before laneqn is overwritten with lanenl AND NOT lanerm, so
        // these two steps cannot swap.
        this.state.lanerm &= ~this.state.lanent;
        this.state.lanerm ^= this.state.laneqn;
        this.state.laneqn = this.state.lanenl & ~this.state.lanerm;
        this.state.laneqn ^= this.state.lanerl;
        this.state.laneqz ^= this.state.laneqn;
        this.state.lanesv ^= this.state.laneqz;
        this.state.laneoq ^= this.state.lanesv;
        this.state.lanesm ^= this.state.lanerm;
        this.state.lanerd ^= this.state.lanesm;
        this.state.laneqr ^= this.state.lanerd;
        this.state.laneom ^= this.state.laneqr;
        // lanetd, built earlier from lanent, laneoj, laneqn and lanenl, takes laneth, loses its
        // lanepf bits, takes lanetf, is inverted against laneob and XORed with lanerw before
        // updating laneny.
        this.state.laneth |= this.state.lanent;
        this.state.laneth ^= this.state.lanerv;
        this.state.lanetd ^= this.state.laneth;
        this.state.lanetd &= ~this.state.lanepf;
        this.state.lanetd ^= this.state.lanetf;
        this.state.lanetd = this.state.laneob & ~this.state.lanetd;
        this.state.lanetd ^= this.state.lanerw;
        this.state.laneny ^= this.state.lanetd;
        // lanetd restarts as lanenc OR laneny. That OR is XORed into laneqp and then widened by
        // lanesf and lanest for later use.
        this.state.lanetd = this.state.lanenc | this.state.laneny;
        this.state.laneqp ^= this.state.lanetd;
        this.state.lanetc ^= this.state.laneqp;
        this.state.lanetc = this.state.laneog & ~this.state.lanetc;
        this.state.lanetd |= this.state.lanesf;
        this.state.lanetd |= this.state.lanest;
        this.state.laneql &= this.state.laneny;
        this.state.laneql ^= this.state.laneog;
        this.state.lanerw = this.state.lanesf | this.state.laneny;
        this.state.lanetf = this.state.laneny & this.state.lanerq;
        this.state.lanerv = this.state.lanenc ^ this.state.laneny;
        this.state.laneqr = this.state.lanest | this.state.lanerv;
        // lanerd and lanerm start as the same lanerv AND NOT lanesf, where lanerv is lanenc XOR
        // laneny. lanerd is then XORed with lanenc.
        this.state.lanerd = this.state.lanerv & ~this.state.lanesf;
        this.state.lanerd = this.state.lanenc ^ this.state.lanerd;
        this.state.lanesm = this.state.lanerv ^ this.state.lanesf;
        this.state.lanerm = this.state.lanerv & ~this.state.lanesf;
        this.state.lanesv = this.state.laneny & this.state.laneog;
        this.state.lanesv = this.state.lanena | this.state.lanesv;
        this.state.lanesv ^= this.state.laneql;
        this.state.laneql = this.state.lanenc & ~this.state.laneny;
        this.state.laneqz = this.state.laneql & ~this.state.lanesf;
        this.state.laneqz &= ~this.state.lanest;
        this.state.lanetd ^= this.state.laneql;
        this.state.lanetd = this.state.laneog & ~this.state.lanetd;
        // laneql is lanenc with its laneny bits removed, so laneql OR laneny equals lanenc OR
        // laneny. lanerl is that OR XOR lanesf.
        this.state.laneqn = this.state.laneql | this.state.laneny;
        this.state.lanerl = this.state.laneqn ^ this.state.lanesf;
        this.state.laneqz ^= this.state.lanerl;
        this.state.laneql &= ~this.state.lanest;
        this.state.laneql ^= this.state.laneqp;
        this.state.laneql &= this.state.laneog;
        this.state.laneql ^= this.state.laneqz;
        this.state.laneqz = this.state.laneny & this.state.lanenc;
        this.state.laneqp = this.state.laneqz & ~this.state.lanest;
        this.state.laneqp ^= this.state.lanerd;
        this.state.laneqp = this.state.laneog & ~this.state.laneqp;
        // laneqz AND NOT lanesf XOR laneqz keeps the laneqz bits also in lanesf, so lanerl becomes
        // laneny AND lanenc AND lanesf. For laneqz=1100 and lanesf=1010: 0100 XOR 1100 = 1000.
        this.state.lanerl = this.state.laneqz & ~this.state.lanesf;
        this.state.lanerl ^= this.state.laneqz;
        this.state.laneqr ^= this.state.lanerl;
        this.state.laneqr = this.state.laneog & ~this.state.laneqr;
        this.state.lanerl &= ~this.state.lanest;
        this.state.lanerl ^= this.state.lanerw;
        this.state.laneqp ^= this.state.lanerl;
        this.state.laneqz |= this.state.lanest;
        this.state.laneqz = this.state.lanesm ^ this.state.laneqz;
        this.state.lanetd ^= this.state.laneqz;
        this.state.laneqz = this.state.laneti ^ this.state.laneny;
        this.state.lanesm = this.state.laneny & ~this.state.lanerq;
        this.state.lanesm = this.state.lanesu ^ this.state.lanesm;
        this.state.lanerl = this.state.laneny & this.state.lanesu;
        this.state.lanetb ^= this.state.lanerl;
        this.state.lanerl = this.state.laneny & ~this.state.lanesf;
        this.state.lanesk = this.state.laneny ^ this.state.lanesk;
        this.state.lanerw = this.state.lanest & ~this.state.lanesk;
        this.state.lanerw = this.state.lanerd ^ this.state.lanerw;
        this.state.laneqr = this.state.lanerw ^ this.state.laneqr;
        // laneny AND NOT laneti and laneti share no bits, so their XOR is laneny OR laneti.
        this.state.lanerw = this.state.laneny & ~this.state.laneti;
        this.state.lanerw ^= this.state.laneti;
        this.state.lanerj = this.state.laneny & ~this.state.lanerj;
        this.state.lanerj ^= this.state.lanerq;
        this.state.lanerd = this.state.laneny & ~this.state.lanenc;
        // lanerd is laneny AND NOT lanenc here, so laneny AND NOT lanerd leaves laneny AND lanenc.
        this.state.lanetg = this.state.laneny & ~this.state.lanerd;
        this.state.lanesg = this.state.lanesf | this.state.lanetg;
        this.state.lanesg ^= this.state.lanerv;
        this.state.lanesg &= ~this.state.lanest;
        this.state.lanesg ^= this.state.lanesk;
        this.state.lanetc ^= this.state.lanesg;
        this.state.lanerm ^= this.state.lanetg;
        this.state.lanerl ^= this.state.lanetg;
        this.state.lanetg = this.state.lanerd & ~this.state.lanesf;
        this.state.lanetg ^= this.state.lanerd;
        this.state.lanesg = this.state.laneog & ~this.state.lanetg;
        // lanesf OR lanerd XOR lanerd leaves lanesf AND NOT lanerd. The result is inverted against
        // lanest and XORed with lanerv.
        this.state.lanesk = this.state.lanesf | this.state.lanerd;
        this.state.lanesk ^= this.state.lanerd;
        this.state.lanesk = this.state.lanest & ~this.state.lanesk;
        this.state.lanesk ^= this.state.lanerv;
        this.state.lanesg ^= this.state.lanesk;
        this.state.lanesk = this.state.lanest | this.state.lanerd;
        this.state.lanesk ^= this.state.lanerl;
        this.state.lanesk &= this.state.laneog;
        this.state.lanesk ^= this.state.lanetg;
        // lanerd, laneny AND NOT lanenc up to here, is widened by lanesf, XORed with laneqn,
        // widened by lanest and XORed with lanerm and laneog. It is next read when laneqr absorbs
        // it after the laneoo update.
        this.state.lanerd = this.state.lanesf | this.state.lanerd;
        this.state.lanerd ^= this.state.laneqn;
        this.state.lanerd = this.state.lanest | this.state.lanerd;
        this.state.lanerd ^= this.state.lanerm;
        this.state.lanerd ^= this.state.laneog;
        this.state.lanerm = this.state.laneny & ~this.state.lanepy;
        this.state.lanerm ^= this.state.laneqb;
        // Several results here share one shape, a field ORed with lanena and then XORed with
        // another. laneqn = (lanena OR lanerm) XOR lanerj, and lanerm = (lanena OR lanerm) XOR
        // lanepy. Both read lanerm before lanerm is reassigned.
        this.state.laneqn = this.state.lanena | this.state.lanerm;
        this.state.laneqn ^= this.state.lanerj;
        this.state.lanerm = this.state.lanena | this.state.lanerm;
        this.state.lanerm ^= this.state.lanepy;
        this.state.lanerj = this.state.laneny & ~this.state.laneog;
        this.state.lanerj ^= this.state.lanerq;
        this.state.lanerj = this.state.lanena | this.state.lanerj;
        this.state.lanerj ^= this.state.lanesm;
        this.state.laneqb = this.state.laneny & ~this.state.laneqb;
        this.state.laneqb ^= this.state.laneti;
        this.state.laneqb = this.state.lanena | this.state.laneqb;
        this.state.laneqb ^= this.state.lanetf;
        // laneny AND NOT laneog and laneog share no bits, so lanetf becomes laneny OR laneog.
        // laneti then keeps the part outside lanena, XORed with laneny.
        this.state.lanetf = this.state.laneny & ~this.state.laneog;
        this.state.lanetf ^= this.state.laneog;
        this.state.laneti = this.state.lanetf & ~this.state.lanena;
        this.state.laneti ^= this.state.laneny;
        this.state.lanetf = this.state.lanena | this.state.lanetf;
        this.state.lanepy = this.state.laneny & this.state.lanepy;
        this.state.lanepy ^= this.state.laneog;
        this.state.lanetf ^= this.state.lanepy;
        this.state.lanesm = this.state.lanena | this.state.lanepy;
        this.state.lanesm ^= this.state.laneqz;
        this.state.lanerq = this.state.laneny & ~this.state.laneog;
        this.state.lanerq = this.state.lanena | this.state.lanerq;
        this.state.lanerq ^= this.state.lanerw;
        this.state.lanesu = this.state.laneny & this.state.lanesu;
        this.state.lanesu ^= this.state.lanenq;
        this.state.lanesu &= this.state.lanena;
        this.state.lanesu ^= this.state.laneqz;
        // laneqj takes laneth, is widened by lanepf, XORed with lanere, masked by laneob and XORed
        // with lanepx. The result updates laneos.
        this.state.laneqj ^= this.state.laneth;
        this.state.laneqj = this.state.lanepf | this.state.laneqj;
        this.state.laneqj ^= this.state.lanere;
        this.state.laneqj &= this.state.laneob;
        this.state.laneqj ^= this.state.lanepx;
        this.state.laneos ^= this.state.laneqj;
        this.state.laneqj = this.state.laneos & ~this.state.laneng;
        this.state.lanepx = this.state.laneng & ~this.state.laneos;
        // lanepx is laneng AND NOT laneos, so lanere reduces to lanepx AND laneoc and then loses
        // its laneok bits. lanepx becomes (lanepx AND NOT laneoc) XOR laneqj, and it and laneth
        // are both masked by NOT laneok.
        this.state.lanere = this.state.lanepx & ~this.state.laneoc;
        this.state.lanere ^= this.state.lanepx;
        this.state.lanere &= ~this.state.laneok;
        this.state.lanepx &= ~this.state.laneoc;
        this.state.lanepx ^= this.state.laneqj;
        this.state.laneth = this.state.lanepx & ~this.state.laneok;
        this.state.lanepx &= ~this.state.laneok;
        this.state.laneqz = this.state.laneos ^ this.state.laneng;
        this.state.lanerw = this.state.laneqz & ~this.state.laneoc;
        this.state.lanetg = this.state.laneos & this.state.laneng;
        // lanetg is laneos AND laneng, so lanerl is laneng AND NOT laneos. For laneng=1100 and
        // laneos=1010: lanetg=1000 and lanerl=0100.
        this.state.lanerl = this.state.laneng & ~this.state.lanetg;
        this.state.lanept ^= this.state.lanerl;
        this.state.lanerv = this.state.laneoc | this.state.lanerl;
        this.state.lanerv ^= this.state.laneqj;
        this.state.lanerv ^= this.state.laneok;
        this.state.lanerh ^= this.state.lanerl;
        this.state.lanese = this.state.lanerh & ~this.state.laneok;
        this.state.lanepx ^= this.state.lanerh;
        this.state.lanenn ^= this.state.lanetg;
        this.state.lanete ^= this.state.lanenn;
        this.state.laneqo = this.state.lanetg & ~this.state.laneoc;
        this.state.laneqo &= ~this.state.laneok;
        this.state.laneqo ^= this.state.lanerl;
        this.state.lanerl = this.state.laneoc | this.state.lanetg;
        this.state.lanepp = this.state.laneng | this.state.laneos;
        this.state.lanerk = this.state.lanepp & ~this.state.laneoc;
        // laneoc OR lanepp XOR lanepp leaves laneoc AND NOT lanepp, and lanert is that XOR laneok.
        this.state.lanert = this.state.laneoc | this.state.lanepp;
        this.state.lanert ^= this.state.lanepp;
        this.state.lanert ^= this.state.laneok;
        this.state.laneph = this.state.laneoc | this.state.lanepp;
        this.state.laneph ^= this.state.laneqj;
        // lanepu, holding laneng OR laneok since the laneok update, absorbs this laneph value.
        // laneph is rebuilt right after.
        this.state.lanepu ^= this.state.laneph;
        this.state.laneph = this.state.lanepp & ~this.state.laneoc;
        this.state.laneph ^= this.state.lanetg;
        this.state.laneph &= ~this.state.laneok;
        this.state.laneqj = this.state.lanepp & ~this.state.laneng;
        this.state.laneth ^= this.state.laneqj;
        this.state.lanerw ^= this.state.laneqj;
        this.state.lanery ^= this.state.lanerw;
        this.state.lanerw = this.state.laneok & ~this.state.lanerw;
        this.state.lanerw ^= this.state.lanerh;
        this.state.lanerh = this.state.laneoc | this.state.laneqj;
        this.state.lanerh ^= this.state.lanetg;
        this.state.lanese ^= this.state.lanerh;
        this.state.lanerk ^= this.state.laneqj;
        this.state.lanerk = this.state.laneok | this.state.lanerk;
        this.state.lanerk ^= this.state.lanenn;
        this.state.lanepp = this.state.laneoc | this.state.lanepp;
        this.state.lanepp ^= this.state.laneqz;
        this.state.laneph ^= this.state.lanepp;
        // laneow is reshaped from laneqa and lanepr. Both still hold their entry values because
        // each is reassigned only below. lanesb is the laneow-masked value from the earlier block.
        this.state.laneow = this.state.laneqa & this.state.laneow;
        this.state.laneow ^= this.state.lanepr;
        this.state.laneqi = this.state.laneow | this.state.laneqi;
        this.state.laneqi ^= this.state.lanesb;
        this.state.lanenb ^= this.state.laneqi;
        this.state.laneqi = this.state.lanenr & this.state.lanenb;
        this.state.lanesb = this.state.lanenr & ~this.state.laneqi;
        this.state.lanesb = this.state.lanenz | this.state.lanesb;
        this.state.lanesb = this.state.laneoh & this.state.lanesb;
        this.state.lanepv ^= this.state.laneqi;
        this.state.lanepv = this.state.laneoh & ~this.state.lanepv;
        this.state.lanesd ^= this.state.lanepv;
        this.state.lanesd = this.state.lanepl | this.state.lanesd;
        // laneqi AND NOT lanenz XOR laneqi gives laneqi AND lanenz, that is lanenr AND lanenb AND
        // lanenz. laneqi then keeps the part inside laneoh, and lanepv holds laneoh without those
        // bits.
        this.state.lanepv = this.state.laneqi & ~this.state.lanenz;
        this.state.lanepv ^= this.state.laneqi;
        this.state.laneqi = this.state.laneoh & this.state.lanepv;
        this.state.lanepv = this.state.laneoh & ~this.state.lanepv;
        this.state.laneow = this.state.lanenb ^ this.state.lanenr;
        this.state.lanepr = this.state.lanenz | this.state.laneow;
        // lanepr and laneqa both start as lanenz OR laneow, where laneow is lanenb XOR lanenr.
        // XORing laneow back out makes laneqa lanenz AND NOT laneow: for lanenz=1100 and
        // laneow=1010, 1110 XOR 1010 = 0100.
        this.state.laneqa = this.state.lanenz | this.state.laneow;
        this.state.laneqa ^= this.state.laneow;
        this.state.laneqa = this.state.laneoh & ~this.state.laneqa;
        // laneow AND NOT lanenz XOR laneow leaves laneow AND lanenz. That value goes into both
        // laneqi and lanesb.
        this.state.lanepp = this.state.laneow & ~this.state.lanenz;
        this.state.lanepp ^= this.state.laneow;
        this.state.laneqi ^= this.state.lanepp;
        this.state.lanesb ^= this.state.lanepp;
        this.state.laneqh ^= this.state.laneow;
        this.state.laneqa ^= this.state.laneqh;
        this.state.laneqa |= this.state.lanenj;
        this.state.laneqa ^= this.state.lanesb;
        this.state.laneqa |= this.state.lanepl;
        // lanesb takes the laneoh part of laneqh before laneqh drops those bits on the next line,
        // so the two steps must stay in this order.
        this.state.lanesb = this.state.laneoh & this.state.laneqh;
        this.state.laneqh &= ~this.state.laneoh;
        this.state.laneow = this.state.lanenz | this.state.laneow;
        this.state.laneow ^= this.state.lanenb;
        this.state.lanepp = this.state.lanenb & ~this.state.lanenr;
        this.state.lanepp ^= this.state.lanenz;
        this.state.laneqh ^= this.state.lanepp;
        this.state.laneqz = this.state.lanenz | this.state.lanenb;
        this.state.laneqz = this.state.laneoh & ~this.state.laneqz;
        this.state.laneqz ^= this.state.laneow;
        this.state.laneqz &= ~this.state.lanenj;
        this.state.laneow = this.state.lanenb | this.state.lanenr;
        this.state.lanenn = this.state.laneoh & this.state.laneow;
        this.state.lanenn ^= this.state.lanepp;
        this.state.laneqz ^= this.state.lanenn;
        // laneow drops its lanenr bits, leaving lanenb AND NOT lanenr, only after lanenn has used
        // the full lanenb OR lanenr.
        this.state.laneow &= ~this.state.lanenr;
        this.state.lanesb ^= this.state.laneow;
        this.state.lanesb |= this.state.lanenj;
        this.state.lanesb ^= this.state.laneqi;
        this.state.lanesb &= this.state.lanepl;
        // laneqt still holds its entry value here. It is reassigned only in the laneoa block
        // below.
        this.state.lanepn = this.state.lanenb | this.state.lanepn;
        this.state.lanepn ^= this.state.laneqt;
        this.state.lanepi ^= this.state.lanepn;
        this.state.lanepn = this.state.laneom | this.state.lanepi;
        // Eight fields prepared in the laneos block (lanery, lanept, laneqq, lanerl, laneqo,
        // laneph, lanepu and lanete) are each masked by the new lanepi, either kept where it is
        // set or cleared where it is. Four of them then also take lanepa as an OR or AND NOT mask.
        this.state.lanery = this.state.lanepi & ~this.state.lanery;
        this.state.lanery ^= this.state.lanepx;
        this.state.lanept &= this.state.lanepi;
        this.state.lanept ^= this.state.lanere;
        this.state.lanept |= this.state.lanepa;
        this.state.lanere = this.state.lanepi & ~this.state.lanenw;
        // lanere is lanepi without the lanenw bits, so lanepx equals lanenw OR lanepi.
        this.state.lanepx = this.state.lanenw | this.state.lanere;
        this.state.laneqq = this.state.lanepi & ~this.state.laneqq;
        this.state.laneqq ^= this.state.lanese;
        this.state.lanerl = this.state.lanepi & ~this.state.lanerl;
        this.state.lanerl ^= this.state.laneth;
        this.state.lanerl |= this.state.lanepa;
        this.state.laneth = this.state.lanenw | this.state.lanepi;
        this.state.laneqo &= this.state.lanepi;
        this.state.laneqo ^= this.state.lanerv;
        this.state.lanept ^= this.state.laneqo;
        // First write to lanend in this method. Every earlier read of lanend used its entry value,
        // and the two later reads see this value.
        this.state.lanend ^= this.state.lanept;
        this.state.laneph = this.state.lanepi & ~this.state.laneph;
        this.state.laneph ^= this.state.lanerw;
        this.state.lanerl ^= this.state.laneph;
        this.state.lanerl ^= this.state.lanenr;
        this.state.laneph = this.state.lanepi & this.state.lanenw;
        this.state.lanerw = this.state.lanenw & ~this.state.lanepi;
        this.state.lanept = this.state.laneom & ~this.state.lanerw;
        // lanerw holds the lanenw bits outside lanepi, so laneqo ends equal to lanenw AND lanepi,
        // the same as laneph.
        this.state.laneqo = this.state.lanenw & ~this.state.lanerw;
        this.state.lanepu &= this.state.lanepi;
        this.state.lanepu ^= this.state.lanert;
        this.state.lanepu |= this.state.lanepa;
        this.state.lanepu ^= this.state.laneqq;
        this.state.lanenx ^= this.state.lanepu;
        this.state.lanete &= this.state.lanepi;
        this.state.lanete ^= this.state.lanerk;
        this.state.lanete &= ~this.state.lanepa;
        this.state.lanete ^= this.state.lanery;
        this.state.lanenf ^= this.state.lanete;
        this.state.lanete = this.state.lanepi ^ this.state.lanenw;
        // lanerx and laneqc are read with their entry values to update lanenk, then both are
        // reassigned.
        this.state.lanerx = this.state.lanenb | this.state.lanerx;
        this.state.lanerx ^= this.state.laneqc;
        this.state.lanenk ^= this.state.lanerx;
        this.state.lanerx = this.state.lanenb & ~this.state.lanenz;
        this.state.lanerx ^= this.state.lanenr;
        this.state.lanepv ^= this.state.lanerx;
        // lanenz OR lanenb XOR lanenb leaves lanenz AND NOT lanenb. laneqc is then the laneoh bits
        // outside it, XORed with lanepr and ORed with lanenj.
        this.state.lanerx = this.state.lanenz | this.state.lanenb;
        this.state.lanerx ^= this.state.lanenb;
        this.state.laneqc = this.state.laneoh & ~this.state.lanerx;
        this.state.laneqc ^= this.state.lanepr;
        this.state.laneqc |= this.state.lanenj;
        this.state.lanesh = this.state.lanenb | this.state.lanesh;
        this.state.lanesh ^= this.state.lanesw;
        this.state.laneni ^= this.state.lanesh;
        // Seven fields are masked by the new laneni and XORed with a partner: lanesv, lanetb,
        // lanepy, lanerq, lanetf and lanerg as laneni AND x, and laneti as laneni AND NOT x. Four
        // of them are then masked by lanepk. They combine into laneop, laneob, laneof and laneqg.
        this.state.lanesv = this.state.laneni & this.state.lanesv;
        this.state.lanesv ^= this.state.lanerm;
        this.state.lanesv &= this.state.lanepk;
        this.state.lanetb = this.state.laneni & this.state.lanetb;
        this.state.lanetb ^= this.state.laneqb;
        this.state.lanetb |= this.state.lanepk;
        this.state.lanepy = this.state.laneni & this.state.lanepy;
        this.state.lanepy ^= this.state.lanesj;
        this.state.lanepy |= this.state.lanepk;
        this.state.lanerq = this.state.laneni & this.state.lanerq;
        this.state.lanerq ^= this.state.laneqn;
        this.state.lanerq &= ~this.state.lanepk;
        this.state.lanetf = this.state.laneni & this.state.lanetf;
        this.state.lanetf ^= this.state.lanerj;
        this.state.lanepy ^= this.state.lanetf;
        this.state.laneop = this.state.lanepy ^ this.state.laneop;
        this.state.laneti = this.state.laneni & ~this.state.laneti;
        this.state.laneti ^= this.state.lanesm;
        this.state.lanetb ^= this.state.laneti;
        this.state.laneob = this.state.lanetb ^ this.state.laneob;
        // lanenf AND NOT laneob XOR lanenf keeps the lanenf bits also in laneob, so lanetb becomes
        // lanenf AND laneob. For lanenf=1100 and laneob=1010: 0100 XOR 1100 = 1000.
        this.state.lanetb = this.state.lanenf & ~this.state.laneob;
        this.state.lanetb ^= this.state.lanenf;
        this.state.lanesm = this.state.laneob | this.state.lanenf;
        this.state.lanepy = this.state.lanenf ^ this.state.laneob;
        this.state.lanetf = this.state.lanenf & ~this.state.laneob;
        this.state.lanesv = this.state.laneti ^ this.state.lanesv;
        this.state.laneof = this.state.lanesv ^ this.state.laneof;
        this.state.lanerg = this.state.laneni & this.state.lanerg;
        this.state.lanerg = this.state.lanesu ^ this.state.lanerg;
        this.state.lanerq = this.state.lanerg ^ this.state.lanerq;
        this.state.laneqg = this.state.lanerq ^ this.state.laneqg;
        this.state.lanerq = this.state.lanenf | this.state.laneqg;
        this.state.lanerg = this.state.lanenf & ~this.state.laneqg;
        // lanepm loses its lanenb bits, takes lanesp and updates lanepg. The fields after it are
        // products of the new lanepg with laneoi and laneoq.
        this.state.lanepm &= ~this.state.lanenb;
        this.state.lanepm = this.state.lanesp ^ this.state.lanepm;
        this.state.lanepg = this.state.lanepm ^ this.state.lanepg;
        this.state.lanepm = this.state.laneoq & this.state.lanepg;
        this.state.lanesp = this.state.laneoi ^ this.state.lanepg;
        this.state.lanesu = this.state.laneoq & this.state.lanesp;
        this.state.lanesv = this.state.laneoi & ~this.state.lanepg;
        // lanesv is laneoi without the lanepg bits, so laneti equals lanepg OR laneoi, the same as
        // lanerj. Likewise lanesj reduces to lanepg AND laneoi.
        this.state.laneti = this.state.lanepg | this.state.lanesv;
        this.state.lanerj = this.state.laneoi | this.state.lanepg;
        this.state.laneqn = this.state.lanepg & ~this.state.laneoi;
        this.state.lanesj = this.state.lanepg & ~this.state.laneqn;
        this.state.laneqb = this.state.laneoy & ~this.state.laneqn;
        // lanerm is lanenb AND NOT lanenz. lanesh builds on it, passes through lanesd into laneoo,
        // and then reaches lanenp through lanesk.
        this.state.lanerm = this.state.lanenb & ~this.state.lanenz;
        this.state.lanesh = this.state.lanerm & ~this.state.laneoh;
        this.state.lanesh = this.state.lanenj | this.state.lanesh;
        this.state.lanesh ^= this.state.laneqh;
        this.state.lanesd ^= this.state.lanesh;
        this.state.laneoo = this.state.lanesd ^ this.state.laneoo;
        this.state.lanesk = this.state.laneoo & ~this.state.lanesk;
        this.state.lanesk ^= this.state.lanesg;
        this.state.lanenp = this.state.lanesk ^ this.state.lanenp;
        this.state.lanesk = this.state.lanenp & ~this.state.lanenx;
        this.state.lanesg = this.state.laneof | this.state.lanenp;
        this.state.lanesd = this.state.lanenp & this.state.lanenx;
        // laneql, laneqr and laneqp, left from the laneny block, are each masked by the new laneoo
        // and XORed with a partner. laneqr then updates laneol, and laneqp updates lanent.
        this.state.laneql = this.state.laneoo & ~this.state.laneql;
        this.state.laneql ^= this.state.lanetc;
        this.state.laneql ^= this.state.lanenb;
        this.state.lanetc = this.state.laneql & this.state.lanerl;
        this.state.laneqr = this.state.laneoo & ~this.state.laneqr;
        this.state.laneqr ^= this.state.lanerd;
        this.state.laneol ^= this.state.laneqr;
        this.state.laneqr = this.state.laneol & ~this.state.lanenf;
        this.state.lanerd = this.state.lanenf | this.state.laneol;
        this.state.laneqp = this.state.laneoo & this.state.laneqp;
        this.state.laneqp ^= this.state.lanetd;
        this.state.lanent ^= this.state.laneqp;
        this.state.laneqp = this.state.lanent & ~this.state.laneob;
        this.state.lanetd = this.state.laneob | this.state.lanent;
        // lanerx holds lanenz AND NOT lanenb at this point. It is combined into lanerm and then
        // lanesb, which updates laneoa.
        this.state.lanerm = this.state.laneoh & this.state.lanerm;
        this.state.lanerm = this.state.lanerx ^ this.state.lanerm;
        this.state.lanerm = this.state.lanenj | this.state.lanerm;
        this.state.lanerm = this.state.lanepv ^ this.state.lanerm;
        this.state.lanesb = this.state.lanerm ^ this.state.lanesb;
        this.state.laneoa = this.state.lanesb ^ this.state.laneoa;
        this.state.lanesb = this.state.laneoa & ~this.state.lanerj;
        this.state.lanesb = this.state.laneoq & this.state.lanesb;
        this.state.lanepv = this.state.laneoa & ~this.state.lanepg;
        this.state.lanepv = this.state.laneoq | this.state.lanepv;
        this.state.lanerj ^= this.state.laneoa;
        this.state.lanesb = this.state.lanerj ^ this.state.lanesb;
        this.state.lanerx = this.state.laneoa & this.state.laneoi;
        this.state.lanerx ^= this.state.lanepg;
        this.state.lanerx = this.state.laneoq & this.state.lanerx;
        this.state.lanesh = this.state.laneoa & ~this.state.laneqn;
        this.state.lanesh ^= this.state.lanesv;
        this.state.laneqh = this.state.laneoq & this.state.lanesh;
        this.state.laneqh ^= this.state.lanesj;
        this.state.lanesw = this.state.laneoa & this.state.laneti;
        this.state.lanesw ^= this.state.laneoi;
        this.state.lanepm = this.state.lanesw ^ this.state.lanepm;
        this.state.lanepm &= this.state.laneoy;
        // lanepr and lanesw both take lanenc OR lanesf OR laneoa. lanesw then drops the laneoa
        // bits, leaving (lanenc OR lanesf) AND NOT laneoa.
        this.state.lanesw = this.state.lanesf | this.state.laneoa;
        this.state.lanepr = this.state.lanenc | this.state.lanesw;
        this.state.lanesw = this.state.lanenc | this.state.lanesw;
        this.state.lanesw ^= this.state.laneoa;
        // lanerk takes the laneoq part of lanery before lanery drops those bits.
        this.state.lanery = this.state.laneoa & ~this.state.laneoi;
        this.state.lanery ^= this.state.lanesp;
        this.state.lanerk = this.state.laneoq & this.state.lanery;
        this.state.lanery &= ~this.state.laneoq;
        this.state.lanepu = this.state.laneoa & ~this.state.lanesj;
        this.state.lanepu ^= this.state.lanepg;
        // laneqq is laneoa AND lanesf. lanero, still lanenc AND NOT lanesf from the lanenc update,
        // is combined with it into lanert.
        this.state.laneqq = this.state.laneoa & this.state.lanesf;
        this.state.lanert = this.state.laneqq & ~this.state.laneoi;
        this.state.lanert ^= this.state.lanero;
        this.state.lanert &= ~this.state.lanerb;
        this.state.lanerv = this.state.laneqq & ~this.state.lanenc;
        this.state.lanese = this.state.laneqq ^ this.state.lanenc;
        this.state.lanese |= this.state.laneoi;
        this.state.lanese ^= this.state.laneqq;
        this.state.lanese |= this.state.lanerb;
        // laneoa AND NOT laneqn shares no bits with laneqn, so laneqt starts as laneoa OR laneqn.
        // It then loses its laneoq bits and takes lanesh before joining laneqb.
        this.state.laneqt = this.state.laneoa & ~this.state.laneqn;
        this.state.laneqt ^= this.state.laneqn;
        this.state.laneqt &= ~this.state.laneoq;
        this.state.laneqt ^= this.state.lanesh;
        this.state.laneqb ^= this.state.laneqt;
        this.state.laneqt = this.state.lanesf ^ this.state.laneoa;
        this.state.lanepr ^= this.state.laneqt;
        // lanesh takes the laneoi part of lanepr before lanepr is reduced to laneoi AND NOT
        // lanepr, so these two steps cannot swap.
        this.state.lanesh = this.state.laneoi & this.state.lanepr;
        this.state.lanesh |= this.state.lanerb;
        this.state.lanepr = this.state.laneoi & ~this.state.lanepr;
        this.state.laneqi = this.state.lanenc | this.state.laneqt;
        this.state.laneow = this.state.laneqi | this.state.laneoi;
        this.state.laneow ^= this.state.lanesw;
        this.state.lanese ^= this.state.laneow;
        this.state.lanese &= this.state.lanenk;
        this.state.laneqi &= ~this.state.laneoi;
        this.state.laneow = this.state.laneoa & ~this.state.lanesf;
        this.state.laneqs = this.state.laneow ^ this.state.laneqs;
        this.state.laneqs &= ~this.state.lanerb;
        this.state.lanesw = this.state.laneow ^ this.state.lanenc;
        // laneoa AND NOT laneow, with laneow = laneoa AND NOT lanesf, gives laneoa AND lanesf,
        // exactly laneqq. XORing laneqq with lanenc OR that value leaves lanenc AND NOT (laneoa
        // AND lanesf).
        this.state.laneow = this.state.laneoa & ~this.state.laneow;
        this.state.laneow = this.state.lanenc | this.state.laneow;
        this.state.laneow = this.state.laneqq ^ this.state.laneow;
        this.state.laneow = this.state.laneoi & ~this.state.laneow;
        this.state.laneow ^= this.state.laneqt;
        // laneoa AND laneqn XOR laneqn keeps the laneqn bits outside laneoa. For laneqn=1100 and
        // laneoa=1010: 1000 XOR 1100 = 0100.
        this.state.lanenn = this.state.laneoa & this.state.laneqn;
        this.state.lanenn = this.state.laneqn ^ this.state.lanenn;
        this.state.lanenn = this.state.laneoq & ~this.state.lanenn;
        this.state.lanenn ^= this.state.lanerj;
        this.state.lanepm ^= this.state.lanenn;
        this.state.lanenn = this.state.laneoa & ~this.state.laneoi;
        this.state.lanenn ^= this.state.lanepg;
        this.state.lanery ^= this.state.lanenn;
        this.state.lanery = this.state.laneoy & ~this.state.lanery;
        this.state.lanerj = this.state.laneoq & ~this.state.lanenn;
        this.state.lanerj ^= this.state.lanepu;
        this.state.lanerj &= this.state.laneoy;
        // lanepu becomes laneoa OR lanesp because the two XORed parts share no bits. lanesu
        // absorbs it first, and only then is lanepu replaced by the laneoq bits outside it.
        this.state.lanepu = this.state.laneoa & ~this.state.lanesp;
        this.state.lanepu ^= this.state.lanesp;
        this.state.lanesu ^= this.state.lanepu;
        this.state.lanesu = this.state.laneoy & ~this.state.lanesu;
        this.state.lanesu ^= this.state.laneqh;
        this.state.lanesu |= this.state.lanene;
        this.state.lanepu = this.state.laneoq & ~this.state.lanepu;
        this.state.laneqh = this.state.laneoa & ~this.state.lanesv;
        this.state.laneqh ^= this.state.lanesp;
        this.state.laneqh |= this.state.laneoq;
        this.state.laneqh ^= this.state.lanenn;
        this.state.lanerj ^= this.state.laneqh;
        this.state.lanesu ^= this.state.lanerj;
        // Second XOR update of lanenh. lanesg, ANDed with it next, is the first field to see the
        // new value.
        this.state.lanenh ^= this.state.lanesu;
        this.state.lanesg &= this.state.lanenh;
        this.state.lanesu = this.state.laneoa & ~this.state.laneoi;
        this.state.lanesu ^= this.state.lanesj;
        // laneoq AND NOT lanesu XOR lanesu equals laneoq OR lanesu, because the two parts are
        // disjoint.
        this.state.lanesj = this.state.laneoq & ~this.state.lanesu;
        this.state.lanesj ^= this.state.lanesu;
        this.state.lanesu = this.state.laneoa & this.state.lanepg;
        this.state.lanesu ^= this.state.lanesp;
        this.state.lanesp = this.state.laneoq & this.state.lanesu;
        this.state.lanesp ^= this.state.laneoi;
        this.state.lanesp &= this.state.laneoy;
        this.state.lanesp ^= this.state.lanerx;
        this.state.lanesp |= this.state.lanene;
        this.state.lanepv ^= this.state.lanesu;
        this.state.lanery ^= this.state.lanepv;
        this.state.lanesp ^= this.state.lanery;
        this.state.lanenv ^= this.state.lanesp;
        // lanesp is laneol AND NOT lanenv, so lanery, being laneol AND NOT lanesp, is laneol AND
        // lanenv. For laneol=1100 and lanenv=1010: lanesp=0100 and lanery=1000. Several of the
        // following values also take laneqg as an OR or AND NOT mask.
        this.state.lanesp = this.state.laneol & ~this.state.lanenv;
        this.state.lanery = this.state.laneol & ~this.state.lanesp;
        this.state.lanerd ^= this.state.lanesp;
        this.state.lanerd &= ~this.state.laneqg;
        this.state.lanerd ^= this.state.lanenv;
        this.state.lanepv = this.state.lanenf | this.state.lanesp;
        this.state.lanepv ^= this.state.laneol;
        this.state.lanepv |= this.state.laneqg;
        this.state.lanesu = this.state.lanenf | this.state.lanesp;
        this.state.lanerx = this.state.lanesp & ~this.state.lanenf;
        this.state.lanerj = this.state.lanenv & ~this.state.laneol;
        // laneqh and lanenn start as the same lanenf OR lanerj, where lanerj is lanenv AND NOT
        // laneol. lanery is then recomputed as laneol OR lanerj, which equals laneol OR lanenv.
        this.state.laneqh = this.state.lanenf | this.state.lanerj;
        this.state.lanenn = this.state.lanenf | this.state.lanerj;
        this.state.lanenn ^= this.state.lanery;
        this.state.lanery = this.state.laneol | this.state.lanerj;
        this.state.laneqh = this.state.lanery ^ this.state.laneqh;
        this.state.laneqh = this.state.laneqg | this.state.laneqh;
        this.state.lanery &= ~this.state.lanenf;
        this.state.lanery ^= this.state.lanenv;
        this.state.laneqh = this.state.lanery ^ this.state.laneqh;
        this.state.lanerj &= ~this.state.lanenf;
        this.state.lanerj = this.state.lanesp ^ this.state.lanerj;
        this.state.lanerg = this.state.lanerj ^ this.state.lanerg;
        // lanerj is reset to laneol OR lanenv only after its previous value has been folded into
        // lanerg.
        this.state.lanerj = this.state.laneol | this.state.lanenv;
        this.state.laneqr = this.state.lanerj ^ this.state.laneqr;
        this.state.lanerj = this.state.laneqg & ~this.state.laneqr;
        this.state.lanerj ^= this.state.lanenv;
        this.state.lanepv = this.state.laneqr ^ this.state.lanepv;
        this.state.laneqr = this.state.lanenv ^ this.state.lanenf;
        this.state.lanesp = this.state.laneqr | this.state.laneqg;
        this.state.lanesp = this.state.lanerx ^ this.state.lanesp;
        this.state.laneqr |= this.state.laneqg;
        this.state.laneqr = this.state.lanenn ^ this.state.laneqr;
        this.state.lanenn = this.state.lanenv ^ this.state.laneol;
        this.state.lanesu = this.state.lanenn ^ this.state.lanesu;
        this.state.lanerq = this.state.lanesu ^ this.state.lanerq;
        // laneti, lanepg OR laneoi since the lanepg update, is masked by laneoa. The result passes
        // through lanepu, which picks up lanesb, the lanene mask and laneqb, into lanepf.
        this.state.lanesu = this.state.laneoa & this.state.laneti;
        this.state.lanepu = this.state.lanesu ^ this.state.lanepu;
        this.state.lanepu &= this.state.laneoy;
        this.state.lanepu = this.state.lanesb ^ this.state.lanepu;
        this.state.lanepu &= ~this.state.lanene;
        this.state.lanepu ^= this.state.laneqb;
        this.state.lanepf ^= this.state.lanepu;
        // The new lanepf is paired with laneop and lanend across several fields. lanepu and laneqb
        // get lanepf AND NOT laneop. lanesb, lanesu and lanery get lanepf AND laneop. lanenn gets
        // lanepf AND lanend, and lanerx gets (laneop XOR lanepf) AND lanend.
        this.state.lanepu = this.state.lanepf & ~this.state.laneop;
        this.state.laneqb = this.state.lanepf & ~this.state.laneop;
        this.state.lanesb = this.state.lanepf & this.state.laneop;
        this.state.lanesu = this.state.lanepf & this.state.laneop;
        this.state.lanenn = this.state.lanepf & this.state.lanend;
        this.state.lanerx = this.state.laneop ^ this.state.lanepf;
        this.state.lanerx &= this.state.lanend;
        this.state.lanery = this.state.lanepf & this.state.laneop;
        // laneov is written only here, by one XOR of lanerk after lanerk has absorbed laneti and
        // been masked by laneoy, lanesj, lanene and lanepm.
        this.state.laneti = this.state.laneoa & this.state.laneti;
        this.state.laneti = this.state.lanesv ^ this.state.laneti;
        this.state.lanerk = this.state.laneti ^ this.state.lanerk;
        this.state.lanerk = this.state.laneoy & ~this.state.lanerk;
        this.state.lanerk ^= this.state.lanesj;
        this.state.lanerk &= ~this.state.lanene;
        this.state.lanerk ^= this.state.lanepm;
        this.state.laneov ^= this.state.lanerk;
        this.state.lanerk = this.state.lanesf & ~this.state.laneoa;
        // lanerk is lanesf without the laneoa bits, so lanepm equals lanesf OR laneoa. lanesj then
        // becomes ((lanesf OR laneoa) AND NOT lanenc) XOR lanesf.
        this.state.lanepm = this.state.lanerk | this.state.laneoa;
        this.state.lanesj = this.state.lanepm & ~this.state.lanenc;
        this.state.lanesj = this.state.lanesf ^ this.state.lanesj;
        this.state.laneqi = this.state.lanesj ^ this.state.laneqi;
        this.state.lanesh = this.state.laneqi ^ this.state.lanesh;
        this.state.lanese = this.state.lanesh ^ this.state.lanese;
        this.state.lanese ^= this.state.lanenz;
        // lanesh and laneti get the same lanerl OR lanese, and laneqi and lanesv the same lanese
        // AND NOT lanerl.
        this.state.lanesh = this.state.lanerl | this.state.lanese;
        this.state.laneqi = this.state.lanese & ~this.state.lanerl;
        this.state.laneti = this.state.lanerl | this.state.lanese;
        this.state.lanesv = this.state.lanese & ~this.state.lanerl;
        this.state.lanepr = this.state.lanesj ^ this.state.lanepr;
        // lanepm, lanesf OR laneoa, loses its lanenc and laneoi bits. It is then XORed with
        // lanerv, which still holds laneqq AND NOT lanenc, and the result becomes the lanenk bits
        // outside it.
        this.state.lanepm &= ~this.state.lanenc;
        this.state.lanepm &= ~this.state.laneoi;
        this.state.lanepm = this.state.lanerv ^ this.state.lanepm;
        this.state.lanepm = this.state.lanenk & ~this.state.lanepm;
        this.state.lanesl = this.state.lanerk ^ this.state.lanesl;
        this.state.lanesl |= this.state.laneoi;
        this.state.lanesl = this.state.lanenc ^ this.state.lanesl;
        this.state.lanesl = this.state.lanerb | this.state.lanesl;
        this.state.lanerv = this.state.lanenc | this.state.lanerk;
        this.state.lanerv ^= this.state.lanesf;
        this.state.laneqn = this.state.laneoi & this.state.lanerv;
        this.state.laneqn ^= this.state.lanesw;
        this.state.laneqn &= ~this.state.lanerb;
        this.state.laneqn ^= this.state.laneow;
        this.state.lanerv &= ~this.state.laneoi;
        this.state.lanerv ^= this.state.laneqt;
        this.state.lanesl = this.state.lanerv ^ this.state.lanesl;
        // lanerk AND NOT lanenc XOR lanerk leaves lanerk AND lanenc. Since lanerk is lanesf AND
        // NOT laneoa, this is lanesf AND lanenc AND NOT laneoa.
        this.state.lanerv = this.state.lanerk & ~this.state.lanenc;
        this.state.lanerv ^= this.state.lanerk;
        this.state.lanerv = this.state.laneoi & this.state.lanerv;
        this.state.lanerv ^= this.state.lanero;
        // lanert absorbs lanerv, becomes the lanenk bits outside the result, and is XORed with
        // laneqn to update laneon.
        this.state.lanert = this.state.lanerv ^ this.state.lanert;
        this.state.lanert = this.state.lanenk & ~this.state.lanert;
        this.state.lanert ^= this.state.laneqn;
        this.state.laneon = this.state.lanert ^ this.state.laneon;
        // The closing products of the new laneon with laneof are not read again in this method.
        // lanert and lanerv both hold laneon AND NOT laneof, lanero and laneow both hold laneon
        // AND laneof, and laneqn holds laneon XOR laneof. They reach other code only through the
        // KernelState fields.
        this.state.lanert = this.state.laneon & ~this.state.laneof;
        this.state.laneqn = this.state.laneof ^ this.state.laneon;
        this.state.lanerv = this.state.laneon & ~this.state.laneof;
        this.state.lanero = this.state.laneon & this.state.laneof;
        this.state.laneow = this.state.laneon & this.state.laneof;
        // lanepp is set to (lanenc OR lanerk) XOR laneqt, where laneqt is still lanesf XOR laneoa
        // from the laneoa block.
        this.state.lanepp = this.state.lanenc | this.state.lanerk;
        this.state.lanepp ^= this.state.laneqt;
    }
}
