/*
 * Keeps two caches in step: a per-block set of color groups and a per-group list of blocks. They
 * are filled once by init from a caller-supplied color function, filled lazily by getGroups for
 * blocks not yet seen, and rewritten by applyOverrides, which also marks blocks in
 * JSON_OVERRIDDEN. Callers take a block's cached groups and merge them with a runtime
 * classification through mergeRuntimeAndDefault, using hasJsonOverride to decide whether the
 * cached set wins. The merged set then goes to pickRandomBlockInGroups, which draws a replacement
 * from the per-group lists. Skull blocks and blocks that BlockColorUtil.isBuildingBlock rejects
 * are never added by init or getGroups.
 */
package com.example.template.colorwand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SkullBlock;

/**
 * 根据 Minecraft 地图颜色（MapColor）对方块进行分类，并支持基于
 * 分组内方块随机替换以及 JSON 覆盖。
 */
public final class ColorGroupRegistry {
   // 缓存：方块 -> 集合分组
   private static final Map<Block, EnumSet<ColorGroup>> BLOCK_GROUPS = new IdentityHashMap<>();
   // 缓存：分组 -> 方块列表
   private static final EnumMap<ColorGroup, List<Block>> GROUP_BLOCKS = new EnumMap<>(ColorGroup.class);
   /**
    * Set to TRUE only by applyOverrides, and an absent entry reads as false in hasJsonOverride, so
    * this map records which blocks' cached groups win the merge.
    */
   private static final Map<Block, Boolean> JSON_OVERRIDDEN = new IdentityHashMap<>();

   private static final Random RANDOM = new Random();
   /**
    * Guards init so that repeated calls do nothing; it is never reset, so blocks seen later reach
    * the caches only through getGroups or applyOverrides.
    */
   private static boolean initialized = false;

   static {
      // 为每个预定义的分组初始化一个空列表。
      for (ColorGroup group : ColorGroup.values()) {
         // Pre-filling every group means GROUP_BLOCKS.get(g) does not return null in init and
         // applyOverrides, which add to the list without a null check.
         GROUP_BLOCKS.put(group, new ArrayList<>());
      }
   }

   // --- Public API ---

   /**
    * 使用方块列表和地图颜色查询函数初始化注册表。
    * 这会为列表中的每个建筑方块（头颅方块除外）填充缓存。
    * 只在第一次调用时生效。
    *
    * @param allBlocks 要分类的可迭代方块列表（例如 BuiltInRegistries.BLOCK）。
    * @param mapColorProvider 一个函数，用于获取给定方块的 RGB MapColor。
    */
   public static synchronized void init(Iterable<Block> allBlocks, Function<Block, Integer> mapColorProvider) {
      if (initialized) return;

      Objects.requireNonNull(allBlocks);
      Objects.requireNonNull(mapColorProvider);

      for (Block block : allBlocks) {
         if (!BlockColorUtil.isBuildingBlock(block)) continue;
         if (block instanceof SkullBlock) continue;

         // The Integer result is unboxed here, so a null from mapColorProvider throws
         // NullPointerException.
         int rgb = mapColorProvider.apply(block);
         ColorGroup g = ColorClassifier.classifyRgb(rgb);
         // Init always assigns exactly one group per block; sets with several groups come only
         // from applyOverrides.
         EnumSet<ColorGroup> set = EnumSet.of(g);

         BLOCK_GROUPS.put(block, set);
         GROUP_BLOCKS.get(g).add(block);
      }

      initialized = true;
   }

   /**
    * 返回已识别组的副本。
    * 如果方块尚未在缓存中，则按需填充它。
    * 注意：这只是默认的 MapColor 查找。在最终确定分组之前，
    * 应与 HsvSamplingClassifier.classifyBlock(block) 结合使用。
    */
   public static EnumSet<ColorGroup> getGroups(Block b) {
      EnumSet<ColorGroup> set = BLOCK_GROUPS.get(b);
      if (set == null) {
         // 如果全局初始化运行晚或方块是新的，则按需填充。
         if (!BlockColorUtil.isBuildingBlock(b)) return EnumSet.noneOf(ColorGroup.class);
         if (b instanceof SkullBlock) return EnumSet.noneOf(ColorGroup.class);
         // Unlike init, this lazy path gets the color from BlockColorUtil.safeGetMapColorRgb
         // rather than from a caller-supplied function.
         int rgb = BlockColorUtil.safeGetMapColorRgb(b);
         ColorGroup g = ColorClassifier.classifyRgb(rgb);
         set = EnumSet.of(g);
         BLOCK_GROUPS.put(b, set);
         List<Block> list = GROUP_BLOCKS.get(g);
         if (list != null) list.add(b);
      }
      // 返回防御性副本
      return set.isEmpty() ? EnumSet.noneOf(ColorGroup.class) : EnumSet.copyOf(set);
   }

   public static boolean hasJsonOverride(Block block) {
      if (block == null) return false;
      Boolean flag = JSON_OVERRIDDEN.get(block);
      return flag != null && flag;
   }

   /**
    * 合并运行时和默认分组。
    * - 如果运行时与默认完全匹配，返回默认。
    * - 如果一个是另一个的明确超集，返回更大的集合。
    * - 如果它们不相交，优先考虑运行时（除非有强制覆盖，
    *   在这种情况下，优先考虑默认）。
    */
   public static EnumSet<ColorGroup> mergeRuntimeAndDefault(EnumSet<ColorGroup> runtime,
                                                           EnumSet<ColorGroup> def,
                                                           boolean forceDefault) {
      EnumSet<ColorGroup> r = runtime == null ? EnumSet.noneOf(ColorGroup.class) : EnumSet.copyOf(runtime);
      EnumSet<ColorGroup> d = def == null ? EnumSet.noneOf(ColorGroup.class) : EnumSet.copyOf(def);

      // The flag is checked first, so a non-empty default wins even when the runtime set is a
      // strict superset; with an empty default the flag falls through to the normal rules.
      if (forceDefault && !d.isEmpty()) {
         return d;
      }
      if (r.isEmpty() && d.isEmpty()) return EnumSet.noneOf(ColorGroup.class);
      if (r.isEmpty()) return d;
      if (d.isEmpty()) return r;
      if (r.equals(d)) return d;

      // 如果一个是另一个的明确超集，返回更大的。
      EnumSet<ColorGroup> inter = EnumSet.copyOf(r);
      inter.retainAll(d);

      // Example: runtime {RED, RED_GREEN} with default {RED} makes rSup true and returns the
      // runtime set, while runtime {RED} with default {RED, BLUE} returns the default.
      boolean rSup = r.containsAll(d) && r.size() > d.size();
      boolean dSup = d.containsAll(r) && d.size() > r.size();
      if (rSup) return r;
      if (dSup) return d;

      // Here neither set contains the other. Disjoint sets such as runtime {BLUE} and default
      // {GREEN} return the runtime set; partly overlapping sets such as runtime {RED, BLUE} and
      // default {RED, GREEN} fall through and return the default.
      if (inter.isEmpty()) {
         return forceDefault ? d : r; // 冲突：优先考虑强制时的默认，否则优先考虑运行时
      }

      // 共享但不被另一个包含：偏好使用默认（静态）。
      return d;
   }

   public static EnumSet<ColorGroup> mergeRuntimeAndDefault(EnumSet<ColorGroup> runtime, EnumSet<ColorGroup> def) {
      return mergeRuntimeAndDefault(runtime, def, false);
   }

   public static List<Block> getBlocksInGroup(ColorGroup group) {
      List<Block> blocks = GROUP_BLOCKS.get(group);
      // The unmodifiable view is live, so later changes made by getGroups or applyOverrides show
      // through it.
      return (blocks == null || blocks.isEmpty()) ? Collections.emptyList() : Collections.unmodifiableList(blocks);
   }

   /**
    * 从源方块的任意分组选择随机方块。
    * 如果源方块在 GRAYSCALE 中，则遵循亮度匹配逻辑。
    */
   public static Block pickRandomBlockInGroups(EnumSet<ColorGroup> groups, Block sourceBlock) {
      if (groups == null || groups.isEmpty()) return null;

      List<Block> combined = new ArrayList<>();

      // For a GRAYSCALE source, the pool is first narrowed to grayscale blocks on the same side of
      // the light/dark threshold, and the other requested groups are ignored unless that pool
      // comes out empty.
      boolean isGrayscaleSource = groups.contains(ColorGroup.GRAYSCALE);
      if (isGrayscaleSource) {
         int sourceRgb = BlockColorUtil.safeGetMapColorRgb(sourceBlock);
         boolean sourceLight = isLight(sourceRgb);
         List<Block> grayList = GROUP_BLOCKS.get(ColorGroup.GRAYSCALE);
         if (grayList != null && !grayList.isEmpty()) {
            for (Block b : grayList) {
               if (b instanceof SkullBlock) continue;
               int rgb = BlockColorUtil.safeGetMapColorRgb(b);
               boolean isLight = isLight(rgb);
               // Example: a source with color 0x101010 has luminance 16 and counts as dark, so
               // only grayscale blocks with luminance below 128 are kept.
               if (isLight == sourceLight) {
                  combined.add(b);
               }
            }
         }
      }

      // This fallback runs when the source is not grayscale or no same-brightness grayscale block
      // exists. It takes the union of all requested groups' lists, so a block listed in two groups
      // appears twice and is twice as likely to be picked.
      if (combined.isEmpty()) {
         for (ColorGroup g : groups) {
            List<Block> list = GROUP_BLOCKS.get(g);
            if (list != null && !list.isEmpty()) {
               for (Block b : list) {
                  if (b instanceof SkullBlock) continue;
                  combined.add(b);
               }
            }
         }
      }

      if (combined.isEmpty()) return null;

      // 尽可能避免返回自身
      List<Block> filtered = new ArrayList<>();
      for (Block b : combined) if (b != sourceBlock) filtered.add(b);
      // The source is excluded unless it is the only candidate, in which case the source itself
      // may be returned.
      List<Block> pool = filtered.isEmpty() ? combined : filtered;

      return pool.get(RANDOM.nextInt(pool.size()));
   }

   /**
    * 将 JSON/注册表覆盖应用到缓存中，并更新分组映射。
    * @param overrides 从 ResourceLocation 到分组集合的映射。
    * @param blockLookup 用于将 ResourceLocation 解析为 Block 的函数。
    */
   public static void applyOverrides(Map<ResourceLocation, EnumSet<ColorGroup>> overrides, Function<ResourceLocation, Block> blockLookup) {
      if (overrides == null || overrides.isEmpty()) return;
      Objects.requireNonNull(blockLookup);

      for (Map.Entry<ResourceLocation, EnumSet<ColorGroup>> e : overrides.entrySet()) {
         Block b = blockLookup.apply(e.getKey());
         if (b == null) continue;
         if (b instanceof SkullBlock) continue;

         EnumSet<ColorGroup> groups = e.getValue();
         if (groups == null || groups.isEmpty()) continue;

         // 重置该方块的现有分组关联
         BLOCK_GROUPS.put(b, EnumSet.copyOf(groups));
         JSON_OVERRIDDEN.put(b, Boolean.TRUE);

         // 从之前的分组中移除
         for (ColorGroup g : ColorGroup.values()) {
            // Removing the block from every group's list undoes whatever init, getGroups or an
            // earlier override placed, so afterwards it is listed only under the new groups.
            GROUP_BLOCKS.get(g).remove(b);
         }
         // 添加到新分组
         for (ColorGroup g : groups) {
            GROUP_BLOCKS.get(g).add(b);
         }
      }
   }

   private ColorGroupRegistry() {}

   // 计算亮度（BT.601 加权）以确定颜色是浅还是深。
   // 返回 true 表示浅色，false 表示深色。
   private static boolean isLight(int rgb) {
      int r = (rgb >> 16) & 0xFF;
      int g = (rgb >> 8) & 0xFF;
      int b = rgb & 0xFF;
      // Example: pure red 0xFF0000 gives 255*299/1000 = 76 and counts as dark, while pure green
      // 0x00FF00 gives 149 and counts as light.
      int y = (r * 299 + g * 587 + b * 114) / 1000;
      return y >= 128;
   }
}
