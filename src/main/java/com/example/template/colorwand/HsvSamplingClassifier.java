/*
 * Turns a block's colors into one or two color groups. Each RGB sample is converted to HSV, binned
 * by hue into a group (or GRAYSCALE when dark or weakly saturated), and weighted by saturation
 * times value; the heaviest colored group wins and the runner-up is added when it is close enough.
 * classifyBlock prefers samples from the pluggable sampler and caches those results in a small
 * insertion-ordered map; otherwise it classifies the single map color without caching. Blocks
 * flagged by BlockColorUtil.isPlant always get GREEN in the result.
 */
package com.example.template.colorwand;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.level.block.Block;

/**
 * 根据方块纹理的统计数据（HSV）对方块进行分类，以处理方块具有多种
 * 颜色的情况（例如，矿石、橙色+绿色叶子）。每个方块产生
 * 一个或两个分组：
 * - 主分组（饱和度*亮度的主要色调）
 * - 可选择的次分组（如果具有相当大的第二个色调重量）
 * 如果需要，可以通过 setSampler(...) 插入纹理采样器。
 */
public final class HsvSamplingClassifier {
   // 调优参数
   private static final double MIN_VALUE = 0.10;      // 亮度低于此值的样本视为灰度
   private static final double MIN_SATURATION = 0.20; // 低于此饱和度的视为灰度
   /**
    * Example: weights 0.8 and 0.4 give 0.4 >= 0.4, so both groups are returned; a runner-up of
    * 0.39 would leave only the first.
    */
   private static final double SECOND_GROUP_RATIO = 0.50; // 第二 >= 此 * 第一 -> 添加为第二分组

   // 可选：方块 -> 代表性样本 RGB（0xRRGGBB）数组的采样器
   // 如果未设置或返回空，分类器将回退到 BlockColorUtil.safeGetMapColorRgb。
   private static volatile Function<Block, int[]> sampler = null;

   // Runtime cache with a small size limit (evicts the oldest insertion)
   private static final Object CACHE_LOCK = new Object();
   private static final int MAX_CACHE_SIZE = 100;
   /**
    * Access order is false, so eviction removes the earliest-inserted block even if it is read
    * often; every access to the map happens while holding CACHE_LOCK.
    */
   private static final LinkedHashMap<Block, EnumSet<ColorGroup>> RUNTIME_CACHE = new LinkedHashMap<>(128, 0.75f, false) {
      @Override
      protected boolean removeEldestEntry(Map.Entry<Block, EnumSet<ColorGroup>> eldest) {
         return size() > MAX_CACHE_SIZE;
      }
   };

   public static void setSampler(Function<Block, int[]> s) {
      // classifyBlock reads this volatile field once into a local, so a change affects only later
      // calls; replacing the sampler does not clear RUNTIME_CACHE.
      sampler = s;
   }

   /**
    * 按需返回方块的分组，如果存在采样器则优先采用基于纹理的采样，
    * 否则回退到 MapColor。
    */
   public static EnumSet<ColorGroup> classifyBlock(Block block) {
      if (block == null) return EnumSet.noneOf(ColorGroup.class);

      // 始终计算是否为植物 - 需要强制基础颜色为绿色
      boolean isPlant = BlockColorUtil.isPlant(block);

      Function<Block, int[]> s = sampler;
      if (s != null) {
         // 首先检查运行时缓存
         EnumSet<ColorGroup> cached = getCachedGroups(block);
         // Empty results are never stored, so a cache hit is always a non-empty copy.
         if (cached != null && !cached.isEmpty()) return cached;

         int[] samples = s.apply(block);
         if (samples != null && samples.length > 0) {
            EnumSet<ColorGroup> result = classifySamples(samples, isPlant);
            putCachedGroups(block, result);
            return result;
         }
         // 如果采样器失败，回退到 MapColor
      }

      int rgb = BlockColorUtil.safeGetMapColorRgb(block);
      // This path wraps a single sample, so it yields one group (two for a non-green plant, with
      // GREEN added), and its result is not cached.
      return classifySamples(new int[]{rgb}, isPlant);
   }

   /**
    * 根据代表性样本（RGB）分类并返回一个或两个分组。
    */
   public static EnumSet<ColorGroup> classifySamples(int[] samplesRgb) {
      return classifySamples(samplesRgb, false);
   }

   public static EnumSet<ColorGroup> classifySamples(int[] samplesRgb, boolean isPlant) {
      if (samplesRgb == null || samplesRgb.length == 0) return EnumSet.noneOf(ColorGroup.class);

      // Accumulate weights per group
      EnumMap<ColorGroup, Double> weights = new EnumMap<>(ColorGroup.class);
      for (ColorGroup g : ColorGroup.values()) weights.put(g, 0.0);

      for (int rgb : samplesRgb) {
         Hsv hsv = toHsv(rgb);
         ColorGroup g = classifySample(hsv);
         // Example: a sample with s 0.5 and v 0.4 adds 0.2 to its hue group, and a gray sample
         // adds its own s*v to GRAYSCALE, where it is weighed against the total of the colored
         // groups.
         double w = hsv.s * hsv.v; // 饱和度加权颜色存在；避免暗噪声。
         weights.put(g, weights.get(g) + w);
      }

      // 如果灰度占优势或总颜色权重太小，标记为灰度。
      double grayW = weights.get(ColorGroup.GRAYSCALE);
      double totalColor = 0.0;
      for (Map.Entry<ColorGroup, Double> e : weights.entrySet()) {
         if (e.getKey() != ColorGroup.GRAYSCALE) totalColor += e.getValue();
      }

      // Example: a GRAYSCALE weight of 0.3 against a colored total of 0.25 marks the block as
      // gray, and plants get GREEN instead.
      if (totalColor <= 0.0 || grayW >= totalColor) {
         return isPlant ? EnumSet.of(ColorGroup.GREEN) : EnumSet.of(ColorGroup.GRAYSCALE);
      }

      // 挑选前两个颜色分组
      ColorGroup g1 = null, g2 = null;
      double w1 = 0.0, w2 = 0.0;
      for (Map.Entry<ColorGroup, Double> e : weights.entrySet()) {
         ColorGroup g = e.getKey();
         if (g == ColorGroup.GRAYSCALE) continue;
         double w = e.getValue();
         if (w <= 0.0) continue;
         // Because the comparisons are strict, a tie keeps the group met earlier, which is earlier
         // in ColorGroup declaration order since EnumMap iterates in that order.
         if (w > w1) {
            // 将原来的第一名推到第二
            g2 = g1; w2 = w1;
            g1 = g; w1 = w;
         } else if (w > w2) {
            g2 = g; w2 = w;
         }
      }

      if (g1 == null) {
         return isPlant ? EnumSet.of(ColorGroup.GREEN) : EnumSet.of(ColorGroup.GRAYSCALE);
      }

      EnumSet<ColorGroup> res;
      if (g2 == null || w2 <= 0.0 || w2 < w1 * SECOND_GROUP_RATIO) {
         res = EnumSet.of(g1);
      } else {
         res = EnumSet.of(g1);
         res.add(g2);
      }

      // Plant enforcement: add GREEN bucket if missing for plants (but keep primary first)
      if (isPlant && !res.contains(ColorGroup.GREEN)) {
         // A plant result without GREEN becomes GREEN plus g1, so any second non-green group is
         // dropped; for example {RED, RED_GREEN} becomes {GREEN, RED}.
         if (res.size() == 1) {
            ColorGroup existing = res.iterator().next();
            if (existing == ColorGroup.GREEN) return res;
            return EnumSet.of(ColorGroup.GREEN, existing);
         } else {
            // Two groups present; prefer g1 as primary
            if (g1 == ColorGroup.GREEN) return res;
            return EnumSet.of(ColorGroup.GREEN, g1);
         }
      }
      return res;
   }

   // 运行时缓存帮助器
   private static EnumSet<ColorGroup> getCachedGroups(Block b) {
      synchronized (CACHE_LOCK) {
         EnumSet<ColorGroup> set = RUNTIME_CACHE.get(b);
         return set == null || set.isEmpty() ? null : EnumSet.copyOf(set);
      }
   }

   private static void putCachedGroups(Block b, EnumSet<ColorGroup> groups) {
      if (b == null || groups == null || groups.isEmpty()) return;
      EnumSet<ColorGroup> copy = EnumSet.copyOf(groups);
      synchronized (CACHE_LOCK) {
         RUNTIME_CACHE.put(b, copy);
      }
   }

   private static ColorGroup classifySample(Hsv hsv) {
      // 灰度检测：低亮度或低饱和度
      if (hsv.v < MIN_VALUE || hsv.s < MIN_SATURATION) return ColorGroup.GRAYSCALE;
      double h = hsv.h; // 0..360
      if (h < 0) h += 360; else if (h >= 360) h -= 360;
      // 统一分组（均匀 HSV）：
      // 红色 330-30度, 红-绿 30-90, 绿色 90-150, 蓝-绿 150-210, 蓝色 210-270, 红-蓝 270-330
      if (h >= 330 || h < 30) return ColorGroup.RED;
      // Example: 0xFF8000 has hue 60 × 128/255 ≈ 30.1, just past the red boundary, so it lands in
      // this group.
      if (h >= 30 && h < 90) return ColorGroup.RED_GREEN; // 包括橙色和黄色
      if (h >= 90 && h < 150) return ColorGroup.GREEN;
      if (h >= 150 && h < 210) return ColorGroup.BLUE_GREEN;
      if (h >= 210 && h < 270) return ColorGroup.BLUE; // 蓝色
      if (h >= 270 && h < 330) return ColorGroup.RED_BLUE; // 紫色、洋红色
      return ColorGroup.GRAYSCALE;
   }

   private static final class Hsv {
      final double h; // 度
      final double s; // 0..1
      final double v; // 0..1
      Hsv(double h, double s, double v) { this.h = h; this.s = s; this.v = v; }
   }

   private static Hsv toHsv(int rgb) {
      int r = (rgb >> 16) & 0xFF;
      int g = (rgb >> 8) & 0xFF;
      int b = rgb & 0xFF;
      double rf = r / 255.0;
      double gf = g / 255.0;
      double bf = b / 255.0;

      double max = Math.max(rf, Math.max(gf, bf));
      double min = Math.min(rf, Math.min(gf, bf));
      double delta = max - min;

      double h;
      if (delta == 0) {
         h = 0;
      } else if (max == rf) {
         // The % 6 keeps the red-sector hue in range; a negative result, such as ≈ -30.1 for
         // 0xFF0080, is lifted to ≈ 329.9 below.
         h = 60 * (((gf - bf) / delta) % 6);
      } else if (max == gf) {
         h = 60 * (((bf - rf) / delta) + 2);
      } else {
         h = 60 * (((rf - gf) / delta) + 4);
      }
      if (h < 0) h += 360;

      // Black has max 0, so saturation is set to 0 instead of dividing by zero; grays have delta
      // 0, which gives hue 0 and saturation 0 and sends them to GRAYSCALE.
      double s = max == 0 ? 0 : delta / max;
      double v = max;
      return new Hsv(h, s, v);
   }

   private HsvSamplingClassifier() {}
}
