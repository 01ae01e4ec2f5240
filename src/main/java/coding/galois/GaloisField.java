/*
 * Builds power and logarithm tables for a binary field from a modulus polynomial, then multiplies
 * and inverts nonzero elements by adding or negating logarithms modulo size-1. The shared constant
 * fields are built once at class load, and the zero and one polynomials and those from
 * buildPolynomial refer back to their field.
 */
package coding.galois;

/** 伽罗华域 */
public final class GaloisField {
  /** 4096 */
  public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);
  /** 1024 */
  public static final GaloisField FIELD_1024 = new GaloisField(0x409,  1024, 1);
  /** 64 */
  public static final GaloisField FIELD_64   = new GaloisField(0x43,   64, 1);
  /** 16 */
  public static final GaloisField FIELD_16   = new GaloisField(0x13,   16, 1);
  /** 256 */
  public static final GaloisField FIELD_256_NO_ONE  = new GaloisField(0x11D,  256, 0);
  /** GF(2^8)中定义的不可约多项式 x8 + x5 + x3 + x2 + 1 */
  public static final GaloisField FIELD_256  = new GaloisField(0x12D,  256, 1);
  /** 向量多项式所在的域空间 */
  public static final GaloisField FIELD_256_DEFAULT  = FIELD_256;
  /** 向量多项式所在的域空间 */
  public static final GaloisField FIELD_64_DEFAULT  = FIELD_64;

  /** 原型多项式 */
  public final int primitive;
  /** 域的大小 */
  public final int size;
  /** 生成基 */
  public final int generatorBase;

  /** 指数表，存放 0~(size-1) 次幂对应的元素 */
  public final int[] expTable;
  /** 对数表，存放 1~(size-1) 各元素的对数 */
  public final int[] logTable;

  /** 零元素  */
  public final GaloisPoly zero;
  /** 单位元 属于常数多项式  */
  public final GaloisPoly one;

  /**
   * @param primitive 本原多项式
   * @param size 域的大小
   * @param generatorBase 生成基
   */
  public GaloisField(int primitive, int size, int generatorBase) {
    this.primitive = primitive;
    this.size = size;
    this.generatorBase = generatorBase;
    expTable = new int[size];
    logTable = new int[size];
    int x = 1;
    // Example with FIELD_16 (0x13): x runs 1, 2, 4, 8, then 16 is reduced to (16 ^ 0x13) & 15 = 3,
    // so expTable[4] = 3, and expTable[15] comes back to 1.
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x <<= 1;
      if (x >= size) {//超出域的范围
        x = (x ^ primitive) & (size-1);//与本原多项式异或取模
      }
    }
    // Stopping at size-2 keeps logTable[1] at 0, because in the example above expTable[size-1] is
    // 1 again.
    for (int i = 0; i < size-1; i++) {
      logTable[expTable[i]] = i;//0 没有对数，使用时需要排除0
    }
    // The zero and one polynomials are created last, once both tables are filled.
    zero = new GaloisPoly(this, new int[]{0});
    one = new GaloisPoly(this, new int[]{1});
  }

  /**
   * 根据最高次数 degree 和系数 coeff 生成多项式
   * @param degree 向量多项式最大阶
   * @param coeff 向量系数
   * @return 向量多项式
   */
  public GaloisPoly buildPolynomial(int degree, int coeff) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coeff == 0) {
      return zero;
    }
    int[] coefficients = new int[degree + 1];//向量多项式最大阶+1  存放各项系数
    coefficients[0] = coeff;
    return new GaloisPoly(this, coefficients);
  }

  /**
   * 求单个元素的逆
   */
  public int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // Example in FIELD_16: inverse(2) = expTable[16 - 1 - 1] = expTable[14] = 9, and multiply(2,
    // 9) gives 1.
    return expTable[size - logTable[a] - 1];
  }

  /**
   * 乘法运算
   */
  public int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Arguments must lie in 0..size-1 or the tables are indexed out of range; for example in
    // FIELD_16, 3·3 = expTable[(4 + 4) % 15] = expTable[8] = 5.
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  @Override
  public String toString() {
    // FIELD_16 prints as GF(0x13,16).
    return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
  }
}
